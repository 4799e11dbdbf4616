/* The phone's stand-in, part 1: the Robolectric runner of the tests and the start. Once per JVM, before
 * any app is created, it starts the backend stand-in on a free port and points the app's Api at it
 * (system properties api.scheme / api.host); the server's classes (and Gson, in which its state is
 * held) are shared with the sandbox, so a test reads the same server state the app talks to. */
package com.dorronor.shbbiz.device;

import com.dorronor.shbbiz.server.BackendServer;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

public class AppTestRunner extends RobolectricTestRunner {
    private static BackendServer server;

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        server();
    }

    /** The backend stand-in of this JVM, started on first use. */
    public static synchronized BackendServer server() {
        if (server == null) {
            server = BackendServer.start(0);
            System.setProperty("api.scheme", "http://");
            System.setProperty("api.host", server.host().substring("http://".length()));
        }
        return server;
    }

    /** The phone's own answers where a library would reach outside this machine. */
    @Override
    protected Config buildGlobalConfig() {
        return new Config.Builder(super.buildGlobalConfig()).setShadows(ShadowNetworkUtils.class).build();
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // Robolectric would load these classes afresh in each sandbox. Kept outside it, this
        // runner's static server field and the server's state are one for every sandbox.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("com.dorronor.shbbiz.server")
                .doNotAcquirePackage("com.google.gson")
                .doNotAcquireClass(AppTestRunner.class)
                .build();
    }
}
