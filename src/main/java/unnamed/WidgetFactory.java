/*
 * Builds one of three form screens, chosen by the params[0] string. "task" gives two styled
 * anchors that link to the other two views. "addtask" gives labelled Calendar fields, a two-choice
 * priority group and an anchor whose TaskSubmitter receives those fields. "listtasks" gives one
 * Calendar field and an anchor that drives a TaskListFetcher. Each listener gets this factory and
 * params[1] as a string.
 */
package unnamed;

import java.io.InputStream;

import org.minix.Midlet;

/**
 * Builds views from a params array. params[0] names the type, and params[1] goes into link
 * targets and listeners.
 */
public final class WidgetFactory extends Factory {
    public final Component createView(InputStream is, Object params[]) {
        // Null or empty params print a usage message and yield null.
        if(params == null || params.length < 1) {
            System.out.println("Params:\n\tparams[0]: type\n\tparams[...]: other types");
            return null;
        }

        Object type = params[0];

        // Unknown types print a message. Known types without params[1] also fall through to null.
        if("task".equals(type)) {
            if(params.length > 1) {
                org.minix.TransferScreen content = new org.minix.TransferScreen();
                // One LinkHandler serves both anchors.
                org.minix.LinkHandler linkHandler = new org.minix.LinkHandler();

                Anchor anchor = content.addTextByStyle("\u0645\u0634\u0627\u0647\u062f\u0647 \u0641\u0639\u0627\u0644\u06cc\u062a \u0647\u0627","paper");
                anchor.setListener(linkHandler);
                // Link targets point back into this factory as widget: URLs carrying the view type
                // and params[1].
                anchor.setTarget("widget:aryanic::listtasks:"+params[1]);

                anchor = content.addTextByStyle("\u062b\u0628\u062a \u0641\u0639\u0627\u0644\u06cc\u062a \u062c\u062f\u06cc\u062f","text");
                anchor.setListener(linkHandler);
                anchor.setTarget("widget:aryanic::addtask:"+params[1]);
                return content;
            }
        } else if("addtask".equals(type)) {
            if(params.length > 1) {
                org.minix.TransferScreen content = new org.minix.TransferScreen(true);

                content.addLink("\u0645\u0648\u0636\u0648\u0639:",null);
                Calendar subject = new Calendar();
                // Every Calendar field takes its layouts from the shared Midlet instance before it
                // joins the body.
                subject.setLayouts(Midlet.instance.getLayouts());
                content.getBody().add(subject);

                content.addLink("\u062a\u0627\u0631\u06cc\u062e:",null);
                Calendar date = new Calendar();
                date.setLayouts(Midlet.instance.getLayouts());
                date.setText("1388/08/04",true);
                content.getBody().add(date);

                content.addLink("\u0632\u0645\u0627\u0646:",null);
                Calendar time = new Calendar();
                time.setLayouts(Midlet.instance.getLayouts());
                time.setText("10:30",true);
                content.getBody().add(time);

                content.addLink("\u0627\u0648\u0644\u06cc\u062a::",null);
                RadioGroup priority = new RadioGroup();
                // Both boxes share one RadioGroup. The first starts checked and is the one handed
                // to TaskSubmitter.
                CheckBoxModel normalPriority = new CheckBoxModel("\u0645\u0639\u0645\u0648\u0644\u06cc",true,priority,3);
                content.getBody().add(normalPriority);
                content.getBody().add(new CheckBoxModel("\u0645\u0647\u0645",false,priority,3));

                Anchor anchor = content.addTextByStyle("\u0627\u0631\u0633\u0627\u0644","text");
                // Here params[1] must be non-null, since toString is called on it.
                anchor.setListener(new TaskSubmitter(this,subject,date,time,normalPriority,params[1].toString()));

                return content;
            }
        } else if("listtasks".equals(type)) {
            if(params.length > 1) {
                org.minix.TransferScreen content = new org.minix.TransferScreen(true);

                content.addLink("\u062a\u0627\u0631\u06cc\u062e:",null);
                Calendar date = new Calendar();
                date.setLayouts(Midlet.instance.getLayouts());
                date.setText("1388/08/04",true);
                content.getBody().add(date);

                Anchor anchor = content.addTextByStyle("\u062f\u0631\u06cc\u0627\u0641\u062a","text");
                // The fetcher receives the date field and the same string form of params[1].
                anchor.setListener(new TaskListFetcher(this,date,params[1].toString()));

                return content;
            }
        } else {
            System.out.println("Type not found: "+type);
        }

        return null;
    }

    public final Component createPlaceholder(Request request, Object[] args) {
        // Always returns null, whatever the request.
        return null;
    }
}
