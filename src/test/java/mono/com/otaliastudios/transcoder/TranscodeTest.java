/*
 * Each test runs a whole transcode through TranscodeExample.transcode and checks the recorded
 * calls. Together they cover a completed run, a run whose input file is missing, and a run that is
 * cancelled. Each test checks only the first or last call, because the number of progress calls in
 * between varies.
 */
package mono.com.otaliastudios.transcoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.otaliastudios.transcoder.Transcoder;
import com.otaliastudios.transcoder.source.BlankAudioDataSource;
import com.otaliastudios.transcoder.source.FilePathDataSource;
import java.io.File;
import java.util.List;
import mono.TranscodeExample;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The real Transcoder driving the listener, whose calls reach the managed side through the native stand-in. */
@RunWith (RobolectricTestRunner.class)
public class TranscodeTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder ();

	@Test
	public void aTranscodeReportsProgressThenCompletion () throws Exception
	{
		// A blank source of 1000000 with no cancelling, so the run should finish by itself.
		List<String> calls = TranscodeExample.transcode (new BlankAudioDataSource (1000000), folder.newFile ("out.mp4"), -1);
		assertTrue (calls.get (0), calls.get (0).startsWith ("onTranscodeProgress("));
		// The last call carries the SUCCESS_TRANSCODED code as its argument.
		assertEquals ("onTranscodeCompleted(" + Transcoder.SUCCESS_TRANSCODED + ")", calls.get (calls.size () - 1));
	}

	@Test
	public void aMissingInputReportsFailure () throws Exception
	{
		// Only the path is built; the file is never created, so opening it fails.
		File missing = new File (folder.getRoot (), "missing.mp4");
		List<String> calls = TranscodeExample.transcode (new FilePathDataSource (missing.getPath ()), folder.newFile ("out.mp4"), -1);
		String end = calls.get (calls.size () - 1);
		// The failure argument is written out as text, so it holds the exception class and the
		// missing path.
		assertTrue (end, end.startsWith ("onTranscodeFailed(") && end.contains ("java.io.FileNotFoundException: " + missing));
	}

	@Test
	public void cancellingReportsCancellation () throws Exception
	{
		// The blank source of 600000000 must still be running when the 200 ms deadline makes
		// transcode cancel it; otherwise the run would end as completed.
		List<String> calls = TranscodeExample.transcode (new BlankAudioDataSource (600000000), folder.newFile ("out.mp4"), 200);
		assertEquals ("onTranscodeCanceled()", calls.get (calls.size () - 1));
	}
}
