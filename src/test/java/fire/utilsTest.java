/*
 * Checks that utils hands toString, equals, hashCode, clone and main to fire.utils vars named with
 * a leading dash, and keeps Object's behaviour while they are unbound. Tests intern functions,
 * call utils, then the After hook unbinds every var.
 */
package fire;

import static org.junit.Assert.*;

import java.util.Arrays;

import clojure.lang.IDeref;
import clojure.lang.RT;
import org.junit.After;
import org.junit.Test;

public class utilsTest {

	/**
	 * load-string evaluates each form in the string and returns the last value, so several interns
	 * fit in one call.
	 */
	private static Object eval(String code) {
		return RT.var("clojure.core", "load-string").invoke(code);
	}

	@After
	public void unbind() {
		for (String name : new String[] {"-equals", "-toString", "-hashCode", "-clone", "-main"})
			RT.var("fire.utils", name).unbindRoot();
	}

	@Test
	public void forwardsToBoundVars() {
		utils u = new utils();
		eval("(intern 'fire.utils '-toString (fn [_] \"bound\"))"
			+ "(intern 'fire.utils '-equals (fn [_ o] (nil? o)))"
			+ "(intern 'fire.utils '-hashCode (fn [_] 0x100000007))"
			+ "(intern 'fire.utils '-clone (fn [_] :copy))");
		assertEquals("bound", u.toString());
		assertTrue(u.equals(null));
		assertFalse(u.equals(u));
		// The bound function returns the long 0x100000007, and only its low 32 bits, 7, come back
		// as the hash.
		assertEquals(7, u.hashCode());
		assertEquals(RT.keyword(null, "copy"), u.clone());
	}

	@Test
	public void fallsBackToObjectWhileUnbound() {
		utils u = new utils();
		assertTrue(u.equals(u));
		assertFalse(u.equals(new utils()));
		assertEquals(System.identityHashCode(u), u.hashCode());
		assertEquals("fire.utils@" + Integer.toHexString(u.hashCode()), u.toString());
		assertThrows(CloneNotSupportedException.class, u::clone);
	}

	@Test
	public void mainPassesArgumentsAsSeq() {
		// The atom is returned so the test can read what -main received.
		IDeref got = (IDeref) eval("(let [got (atom nil)] (intern 'fire.utils '-main (fn [& args] (reset! got args))) got)");
		utils.main(new String[] {"a", "b"});
		assertEquals(Arrays.asList("a", "b"), got.deref());
	}

	@Test
	public void mainFailsWhileUnbound() {
		Exception e = assertThrows(UnsupportedOperationException.class, () -> utils.main(new String[0]));
		assertEquals("fire.utils/-main not defined", e.getMessage());
	}
}
