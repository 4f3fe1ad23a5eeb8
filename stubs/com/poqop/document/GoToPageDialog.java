// Stand-in for the VuDroid PDF engine (no registry serves it): pages are shown blank, at the size and
// count read from the file; nothing is rendered.
package com.poqop.document;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

/** Asks for a page number (from 1) and shows that page. */
public class GoToPageDialog extends Dialog {
    public GoToPageDialog(Context context, final DocumentView documentView, final DecodeService decodeService) {
        super(context);
        setTitle("Go to page");
        LinearLayout layout = new LinearLayout(context);
        final EditText number = new EditText(context);
        number.setInputType(InputType.TYPE_CLASS_NUMBER);
        Button go = new Button(context);
        go.setText("Go");
        go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int page;
                try {
                    page = Integer.parseInt(number.getText().toString());
                } catch (NumberFormatException e) {
                    page = 0;
                }
                if (page < 1 || page > decodeService.getPageCount()) {
                    Toast.makeText(getContext(), "No page " + number.getText(), Toast.LENGTH_SHORT).show();
                    return;
                }
                documentView.goToPage(page - 1);
                dismiss();
            }
        });
        layout.addView(number, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        layout.addView(go);
        setContentView(layout);
    }
}
