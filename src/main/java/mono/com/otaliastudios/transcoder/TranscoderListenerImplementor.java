/*
 * Forwards each transcoder listener callback unchanged to a matching native method bound by the
 * Mono runtime, and holds a list of objects the runtime asks it to keep.
 */
package mono.com.otaliastudios.transcoder;

public class TranscoderListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.otaliastudios.transcoder.TranscoderListener
{

	public TranscoderListenerImplementor ()
	{
		super ();
		// Activation runs only for this exact class, so a subclass constructor that calls super
		// skips it here.
		if (getClass () == TranscoderListenerImplementor.class)
			mono.android.TypeManager.Activate ("OtaliaStudios.TranscoderLib.ITranscoderListenerImplementor, Natario1.Transcoder", "", this, new java.lang.Object[] {  });
	}


	public void onTranscodeCanceled ()
	{
		n_onTranscodeCanceled ();
	}

	private native void n_onTranscodeCanceled ();


	public void onTranscodeCompleted (int p0)
	{
		n_onTranscodeCompleted (p0);
	}

	private native void n_onTranscodeCompleted (int p0);


	public void onTranscodeFailed (java.lang.Throwable p0)
	{
		n_onTranscodeFailed (p0);
	}

	private native void n_onTranscodeFailed (java.lang.Throwable p0);


	public void onTranscodeProgress (double p0)
	{
		n_onTranscodeProgress (p0);
	}

	private native void n_onTranscodeProgress (double p0);

	/**
	 * Strong references here keep added objects reachable from Java until cleared; the list is
	 * created on first add.
	 */
	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		// The list is null until the first add, so clearing before then does nothing.
		if (refList != null)
			refList.clear ();
	}
}
