// Stand-in for android-pdfview's PDFView (com.joanzapata.pdfview), which no registry serves. It
// renders nothing: it shows the name of the file it is given and the page to open.
package com.joanzapata.pdfview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import java.io.File;

public class PDFView extends TextView {

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public class Configurator {
        private final File file;
        private int page = 1;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator defaultPage(int page) {
            this.page = page;
            return this;
        }

        public void load() {
            setText(file.getName() + "\n" + page);
        }
    }
}
