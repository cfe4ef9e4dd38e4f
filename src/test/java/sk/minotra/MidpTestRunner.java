/*
 * Runs tests under Robolectric with a class-loader configuration copied from the default one. The
 * only change is that classes under javax.microedition are loaded inside the sandbox and not
 * handed to the parent loader.
 */
package sk.minotra;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric leaves javax.* to the system class loader; the MIDP stand-in in stubs/ is javax.microedition
 * and must live in the sandbox beside the Android classes it uses.
 */
public class MidpTestRunner extends RobolectricTestRunner {
	public MidpTestRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		InstrumentationConfiguration.Builder b = new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method));
		// The builder's collections are passed back one by one, so every setting stays as
		// Robolectric built it and only shouldAcquire is overridden by the anonymous subclass.
		return new InstrumentationConfiguration(b.classNameTranslations, b.interceptedMethods, b.instrumentedPackages,
				b.instrumentedClasses, b.classesToNotAcquire, b.packagesToNotAcquire, b.classesToNotInstrument,
				b.packagesToNotInstrument, b.classesToNotInstrumentRegex) {
			@Override
			public boolean shouldAcquire(String name) {
				// The prefix check comes first; any other name still follows Robolectric's own
				// rules.
				return name.startsWith("javax.microedition.") || super.shouldAcquire(name);
			}
		};
	}
}
