/*
 * Checks what TypeManager records when a listener is built. A plain listener gets exactly one
 * managed side of its own type. A subclass that activates itself gets only its own, so the test
 * expects the base constructor to skip activation for subclasses. Objects added through
 * monodroidAddReference must stay reachable until monodroidClearReferences drops them.
 */
package mono.com.otaliastudios.transcoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.lang.ref.WeakReference;
import java.util.List;
import mono.android.TypeManager;
import org.junit.Test;

public class TranscoderListenerImplementorTest
{
	static class Subclass extends TranscoderListenerImplementor
	{
		Subclass ()
		{
			// Activates itself under its own type name, as a peer subclass would.
			TypeManager.Activate ("App.Subclass, App", "", this, new Object[0]);
		}
	}

	@Test
	public void constructingActivatesOneManagedSide ()
	{
		List<TypeManager.ManagedPeer> peers = TypeManager.managedPeersOf (new TranscoderListenerImplementor ());
		assertEquals (1, peers.size ());
		assertEquals ("OtaliaStudios.TranscoderLib.ITranscoderListenerImplementor, Natario1.Transcoder", peers.get (0).typeName);
	}

	@Test
	public void aSubclassIsActivatedOnlyByItsOwnConstructor ()
	{
		List<TypeManager.ManagedPeer> peers = TypeManager.managedPeersOf (new Subclass ());
		assertEquals (1, peers.size ());
		assertEquals ("App.Subclass, App", peers.get (0).typeName);
	}

	@Test
	public void addedReferencesStayReachableUntilCleared () throws InterruptedException
	{
		TranscoderListenerImplementor peer = new TranscoderListenerImplementor ();
		// Clears first, so that only obj is held afterwards.
		peer.monodroidClearReferences ();
		Object obj = new Object ();
		WeakReference<Object> added = new WeakReference<> (obj);
		peer.monodroidAddReference (obj);
		obj = null;
		// The only strong reference left is the one the peer added, so obj must survive this
		// collection.
		System.gc ();
		assertNotNull (added.get ());
		peer.monodroidClearReferences ();
		// A single System.gc call need not collect, so it retries up to 50 times, about 500 ms,
		// before the final assert.
		for (int i = 0; i < 50 && added.get () != null; i++) {
			System.gc ();
			Thread.sleep (10);
		}
		assertNull (added.get ());
	}
}
