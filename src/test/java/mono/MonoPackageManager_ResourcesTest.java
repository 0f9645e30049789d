/*
 * Checks that Assemblies names the assembly of the listener's managed type, taken from its type
 * name after the comma, and that Dependencies is empty.
 */
package mono;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import mono.android.TypeManager;
import mono.com.otaliastudios.transcoder.TranscoderListenerImplementor;
import org.junit.Test;

public class MonoPackageManager_ResourcesTest
{
	@Test
	public void listsTheAssemblyOfTheListenersManagedType ()
	{
		String typeName = TypeManager.managedPeersOf (new TranscoderListenerImplementor ()).get (0).typeName;
		// For "OtaliaStudios.TranscoderLib.ITranscoderListenerImplementor, Natario1.Transcoder"
		// this gives "Natario1.Transcoder.dll".
		String assembly = typeName.substring (typeName.indexOf (',') + 1).trim () + ".dll";
		assertTrue (assembly, Arrays.asList (MonoPackageManager_Resources.Assemblies).contains (assembly));
		assertArrayEquals (new String[0], MonoPackageManager_Resources.Dependencies);
	}
}
