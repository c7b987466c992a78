/*
 * Routes equals, toString, hashCode, clone and main to Clojure functions held in private vars of
 * the fire.utils namespace, which the static block loads when the class initializes. Each method
 * reads its var and falls back to Object's behaviour when the var is unbound.
 */
package fire;

import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Util;
import clojure.lang.Var;

public class utils {
  
    private final static Var equalsVar = Var.internPrivate("fire.utils","-equals");
    private final static Var mainVar = Var.internPrivate("fire.utils","-main");
    private final static Var toStringVar = Var.internPrivate("fire.utils","-toString");
    private final static Var hashCodeVar = Var.internPrivate("fire.utils","-hashCode");
    private final static Var cloneVar = Var.internPrivate("fire.utils","-clone");

    static{try{Util.loadWithClass("/fire/utils", utils.class);}catch(Throwable t){throw rethrow(t);}}
  
    
	@Override
    public boolean equals (Object obj) {
    	IFn f = (IFn) (equalsVar.isBound()?equalsVar.get():null);
		if(f != null) {
   			// The function receives this and obj, and its result is unboxed as a Boolean.
   			return (boolean) f.invoke(this, obj);
		}
		return super.equals(obj);
    }
	
    
    @Override
    public String toString () {
    	IFn f = (IFn) (toStringVar.isBound()?toStringVar.get():null);
		if (f != null) {
			return (String) f.invoke(this);
		}
    	return super.toString();
    }
	
    
    @Override
    public int hashCode () {
    	IFn f = (IFn) (hashCodeVar.isBound()?hashCodeVar.get():null);
		if (f != null) {
			// Any Number result is accepted, and intValue truncates a Long to int.
			return ((Number) f.invoke(this)).intValue();
		}
		return super.hashCode();
    }
    
    
    @Override
    public Object clone() {
    	// Both paths sit in the try so that checked exceptions, such as the one super.clone
    	// declares, leave through rethrow unwrapped.
    	try {
	    	IFn f = (IFn) (cloneVar.isBound()?cloneVar.get():null);
			if (f != null) {
				return f.invoke(this);
			}
	    	return super.clone();
    	} catch (Throwable t) {
    		throw rethrow(t);
    	}
    }
    
    
    public static void main(String[] args) {
    	IFn f = (IFn) (mainVar.isBound()?mainVar.get():null);
		if (f != null) {
			// applyTo spreads args as separate arguments; an empty array gives a nil seq, so the
			// function gets no arguments.
			f.applyTo(RT.seq(args));
			return;
		}
		throw new UnsupportedOperationException("fire.utils/-main not defined");
    }
    
    
    // Rethrows any throwable unchecked, so checked exceptions pass through unwrapped.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    	// The cast to T is erased, so the original throwable is thrown unchanged.
    	throw (T) thrown;
    }
 
}
