/* Stand-in for the device: the phone maker's camera extensions library (androidx.camera.extensions.impl,
 * which a phone ships and no registry serves). This device ships no extensions: there is no
 * ExtensionVersionImpl, so CameraX's ExtensionsManager answers that no mode is available. Only the
 * initializer's types are here, which the JVM's verifier loads with ExtensionsManager where Android
 * would not; an init that is asked for all the same fails. */
package androidx.camera.extensions.impl;

import android.content.Context;

import java.util.concurrent.Executor;

public class InitializerImpl {
    public interface OnExtensionsInitializedCallback {
        void onSuccess();

        void onFailure(int error);
    }

    public interface OnExtensionsDeinitializedCallback {
        void onSuccess();

        void onFailure(int error);
    }

    public static void init(String version, Context context, OnExtensionsInitializedCallback callback, Executor executor) {
        executor.execute(() -> callback.onFailure(0));
    }

    public static void deinit(OnExtensionsDeinitializedCallback callback, Executor executor) {
        executor.execute(callback::onSuccess);
    }
}
