/*
 * Turns the text typed in editText into a removable tag view in tagContainer. A click is refused
 * with a toast when the container already holds three or more children, and the typed text is then
 * cleared, or when the text is empty. Otherwise a CustomTableView is built, labelled, recorded in
 * selectedLabels and given the next tagCount as its id. It is then wired to
 * AddTableTagRemoveClickListener so that a later tap removes it.
 */
package com.mivolix.palmcon.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.mivolix.palmcon.R;
import com.mivolix.palmcon.customview.CustomTableView;

class AddTableTagAddClickListener implements View.OnClickListener {
    final AddTableActivity activity;

    AddTableTagAddClickListener(AddTableActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // The cap counts every child of tagContainer, so preset tag views removed by
        // AddTableTagViewRemoveClickListener share the same limit of three.
        if(activity.tagContainer.getChildCount() >= 3)
        {
            Toast.makeText(activity, "\u6700\u591A\u9009\u62E93\u4E2A\u6807\u7B7E", Toast.LENGTH_SHORT).show();
            activity.editText.setText("");
        } else
        if(activity.editText.getText().toString().equals(""))
            Toast.makeText(activity, "\u60A8\u8FD8\u6CA1\u6709\u8F93\u5165\u6807\u7B7E", Toast.LENGTH_SHORT).show();
        else
        {
            activity.tagView = new CustomTableView(activity, null);
            activity.tagCount++;
            // The margins are raw pixels.
            LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutparams.weight = 1.0F;
            layoutparams.leftMargin = 8;
            layoutparams.topMargin = 8;
            layoutparams.rightMargin = 8;
            activity.tagView.setLayoutParams(layoutparams);
            activity.tagView.setTextViewText(activity.editText.getText().toString());
            // The text is read back from the view, and AddTableTagRemoveClickListener removes that
            // same text later, which keeps selectedLabels paired with the views.
            activity.selectedLabels.add(activity.tagView.getTextViewText());
            activity.tagView.setImageResource(R.drawable.chacha);
            activity.editText.setText("");
            // The id is tagCount after the increment, so with tagCount at 1 before the click the
            // new tag gets id 2.
            activity.tagView.setId(activity.tagCount);
            activity.tagContainer.addView(activity.tagView);
            activity.tagView.setOnClickListener(new AddTableTagRemoveClickListener(this));
        }
    }
}
