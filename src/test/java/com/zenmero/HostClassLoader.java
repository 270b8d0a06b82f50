package com.zenmero;

/**
 * The test JVM's system class loader (the host's part, set in surefire's argLine): RxJava 1 asks the
 * system class loader for android.os.Build to learn whether it runs on Android. Outside
 * Robolectric's sandbox android-all's Build cannot initialise (its static fields call into native
 * code), which RxJava does not expect; here that class is not found, so RxJava takes its defaults.
 * Inside the sandbox the app sees the real Build.
 */
public class HostClassLoader extends ClassLoader {
    static {
        registerAsParallelCapable();
    }

    public HostClassLoader(ClassLoader parent) {
        super(parent);
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (name.startsWith("android.os.Build")) {
            throw new ClassNotFoundException(name);
        }
        return super.loadClass(name, resolve);
    }
}
