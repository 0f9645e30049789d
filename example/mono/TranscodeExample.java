// The start: does the host's part. As the runtime's package manager it reads the assembly list; as
// the app's managed code it hands a TranscoderListenerImplementor to the Transcoder and waits for
// the managed side to hear the transcode end. Robolectric, the Android host here, starts code only
// through its JUnit runner, so this is a JUnit class: run it with
// mvn test -Dtest=TranscodeExample [-Dinput=PATH | -Dseconds=N] [-Doutput=PATH] [-Dcancel=MS]
package mono;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.otaliastudios.transcoder.Transcoder;
import com.otaliastudios.transcoder.source.BlankAudioDataSource;
import com.otaliastudios.transcoder.source.DataSource;
import com.otaliastudios.transcoder.source.FilePathDataSource;
import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Future;
import mono.android.TypeManager;
import mono.com.otaliastudios.transcoder.TranscoderListenerImplementor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith (RobolectricTestRunner.class)
public class TranscodeExample
{
	@Test
	public void start () throws Exception
	{
		String[] assemblies = MonoPackageManager_Resources.Assemblies;
		// Listed and distinct counts differ only when a name appears more than once in Assemblies.
		System.out.println (assemblies.length + " assemblies listed, " + new HashSet<String> (Arrays.asList (assemblies)).size ()
			+ " distinct, " + MonoPackageManager_Resources.Dependencies.length + " dependencies");

		String input = System.getProperty ("input");
		// Without -Dinput a blank audio source of seconds times 1000000 is used, so the default 2
		// seconds gives 2000000.
		DataSource source = input != null ? new FilePathDataSource (input) : new BlankAudioDataSource (Long.getLong ("seconds", 2) * 1000000);
		File output = new File (System.getProperty ("output", "target/example-output.mp4"));
		// The default of -1 never cancels.
		transcode (source, output, Long.getLong ("cancel", -1));
		System.out.println ("output " + output + ": " + output.length () + " bytes");
	}

	/** Transcodes source into output, cancelling after cancelMillis unless it is negative; returns the calls the managed side received. */
	public static List<String> transcode (DataSource source, File output, long cancelMillis) throws InterruptedException
	{
		TranscoderListenerImplementor listener = new TranscoderListenerImplementor ();
		// Takes the first managed side that the constructor activated; its calls list fills as the
		// Transcoder reports, and the loop below polls it.
		List<String> calls = TypeManager.managedPeersOf (listener).get (0).calls;
		long start = System.currentTimeMillis ();
		Future<Void> future = Transcoder.into (output.getPath ()).addDataSource (source).setListener (listener).transcode ();
		// Waits until the last recorded call is an end call: onTranscodeCompleted(0) matches and
		// any onTranscodeProgress call does not, while an empty list keeps waiting.
		while (calls.isEmpty () || !calls.get (calls.size () - 1).matches ("onTranscode(Completed|Failed|Canceled)\\(.*")) {
			// Once cancelMillis has passed, cancel is asked for again on every pass until the
			// cancelled end is recorded.
			if (cancelMillis >= 0 && System.currentTimeMillis () - start >= cancelMillis)
				future.cancel (true);
			// Robolectric runs tasks posted to the main looper only when it is idled, so calls
			// queued there arrive only through this step.
			shadowOf (Looper.getMainLooper ()).idle ();
			Thread.sleep (10);
		}
		// This is the managed side's own list, not a copy.
		return calls;
	}
}
