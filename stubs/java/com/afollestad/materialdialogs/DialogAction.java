// Stand-in for MaterialDialogs 0.9's DialogAction (not served here without its support libraries).
package com.afollestad.materialdialogs;

public enum DialogAction { POSITIVE, NEUTRAL, NEGATIVE }
