// Stand-in for the .NET for Android runtime's IGCUserPeer: the interface through which the
// runtime's garbage collector bridge keeps a Java peer's added objects reachable, and clears them.
package mono.android;

public interface IGCUserPeer
{
	void monodroidAddReference (java.lang.Object obj);
	void monodroidClearReferences ();
}
