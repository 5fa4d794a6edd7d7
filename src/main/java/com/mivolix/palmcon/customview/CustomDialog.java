/*
 * Builds a dialog with a title line above a single-choice list, configured through a small
 * Builder. The Builder only stores the title, the labels, the checked index and the click
 * listener. create then builds the views in code and wires each row tap to the listener, passing
 * the dialog and the row index. create never dismisses the dialog itself, so that is left to the
 * listener.
 */
package com.mivolix.palmcon.customview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String[] items;
        /**
         * Index checked when the list first shows. It stays 0 if setSingleChoiceItems is never
         * called.
         */
        private int checkedItem;
        private DialogInterface.OnClickListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setSingleChoiceItems(String[] items, int checkedItem, DialogInterface.OnClickListener listener) {
            this.items = items;
            this.checkedItem = checkedItem;
            this.listener = listener;
            return this;
        }

        public CustomDialog create() {
            final CustomDialog dialog = new CustomDialog(context);
            // Window features must be requested before setContentView, which comes at the end of
            // create.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The dialog's own theme, so the text takes the colours of the window it is drawn on.
            Context context = dialog.getContext();
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextSize(18);
            titleView.setPadding(24, 24, 24, 24);
            layout.addView(titleView);
            ListView listView = new ListView(context);
            listView.setId(android.R.id.list);
            listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_single_choice, items));
            // The starting choice is marked through the list's own check state. In single-choice
            // mode, later taps move the radio mark without extra code.
            listView.setItemChecked(checkedItem, true);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The dialog is passed as the DialogInterface so the listener can dismiss it.
                    // position is the tapped row's index into items.
                    listener.onClick(dialog, position);
                }
            });
            layout.addView(listView);
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
