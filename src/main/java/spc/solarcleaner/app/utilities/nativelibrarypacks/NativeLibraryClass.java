/*
 * Binds two native functions that produce a string from a body, a timestamp and a client id, and
 * loads their library when the class initialises.
 */
package spc.solarcleaner.app.utilities.nativelibrarypacks;

public class NativeLibraryClass {

    public native String process(String requestBody, int timeStamp, String clientId);
    native String processLight(String requestBody, int timeStamp, String clientId);

    static {
        System.loadLibrary("nativelibrarypacks");
    }
}
