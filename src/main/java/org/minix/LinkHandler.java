package org.minix;

/**
 * The ActionHandler of the task menu's links.
 */
public final class LinkHandler extends ActionHandler {
}
