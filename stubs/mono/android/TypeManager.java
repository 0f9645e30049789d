// Stand-in for the .NET for Android runtime's TypeManager, which creates the managed side of a
// Java peer. The .NET runtime cannot run here: a peer's managed side is a plain record of the
// managed type name that the peer was activated as, reachable from the Java instance, and of the
// calls that the runtime's native side (stubs/monodroid.c, loaded here) delivers to it.
package mono.android;

public class TypeManager
{
	/** The managed side of one Java peer. */
	public static class ManagedPeer
	{
		public final String typeName;
		/** The calls delivered, in order, each as its name and argument, such as onTranscodeCompleted(0). */
		public final java.util.List<String> calls = new java.util.ArrayList<String> ();

		ManagedPeer (String typeName)
		{
			this.typeName = typeName;
		}
	}

	static {
		System.loadLibrary ("monodroid");
	}

	private static final java.util.Map<java.lang.Object, java.util.List<ManagedPeer>> peers =
		java.util.Collections.synchronizedMap (new java.util.WeakHashMap<java.lang.Object, java.util.List<ManagedPeer>> ());

	public static void Activate (String typeName, String signature, java.lang.Object instance, java.lang.Object[] parameters)
	{
		// Here Activate only records the type name and ignores signature and parameters; the
		// runtime's Activate passes them to native code that builds the managed instance.
		peers.computeIfAbsent (instance, k -> new java.util.ArrayList<ManagedPeer> ()).add (new ManagedPeer (typeName));
	}

	/** Called by the native side: hands a call, with its argument or null, to instance's managed side. */
	static void deliver (java.lang.Object instance, String call, java.lang.Object argument)
	{
		String delivered = call + "(" + (argument == null ? "" : argument) + ")";
		for (ManagedPeer peer : managedPeersOf (instance)) {
			peer.calls.add (delivered);
			System.out.println (peer.typeName + ": " + delivered);
		}
	}

	/** The managed sides activated for instance, in order; empty when none was. */
	public static java.util.List<ManagedPeer> managedPeersOf (java.lang.Object instance)
	{
		return peers.getOrDefault (instance, java.util.Collections.<ManagedPeer>emptyList ());
	}
}
