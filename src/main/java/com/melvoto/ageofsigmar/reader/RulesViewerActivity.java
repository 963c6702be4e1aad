/*
 * Adapts the shared epub ViewerActivity by forcing grid-only contents display and supplying a
 * ViewerConfig constructed with false.
 */
package com.melvoto.ageofsigmar.reader;

import com.melvoto.epubviewer.ViewerActivity;
import com.melvoto.epubviewer.ViewerConfig;

public class RulesViewerActivity extends ViewerActivity {

    @Override
    protected boolean shouldDisplayOnlyGridContents() {
        return true;
    }

    @Override
    protected ViewerConfig getViewerConfig() {
        return new ViewerConfig(false);
    }


}
