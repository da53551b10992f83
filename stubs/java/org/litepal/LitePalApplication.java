// Stand-in for LitePal's LitePalApplication, written from this app's calls (nothing here uses its database).
package org.litepal;

import android.app.Application;

/**
 * This adds nothing to Application, so no LitePal setup runs from it.
 */
public class LitePalApplication extends Application {
}
