// Stand-in web methods of one part of the app (see AsmxServer).
package com.welvodex.stub;

class ImageMethods {

    static void register(AsmxServer s) {
    }
}
