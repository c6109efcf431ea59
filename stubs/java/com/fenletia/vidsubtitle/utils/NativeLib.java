// Stand-in for the app's NativeLib, whose native library (it hands out the transcription
// service's key) is not in the sources. The key comes from the system property
// vidsubtitle.apiKey; unset, it is empty and the service refuses the upload (401).
package com.fenletia.vidsubtitle.utils;

public class NativeLib {
    public String getAccessToken() {
        return System.getProperty("vidsubtitle.apiKey", "");
    }
}
