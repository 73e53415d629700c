/*
 * Tests the datastore inside target. The static block points user.home at target before the
 * instance field builds the store, so its path resolves there. write puts the CSV at
 * target/datastore.csv and returns target as the working directory.
 */
package uk.renvano.dependency.report.datastore;

import static org.junit.Assert.*;

import java.nio.file.*;

import org.junit.Test;

public class InternalFileFossDatastoreTest {
	static {
		System.setProperty("user.home", "target");
	}
	private final IFossDatastore store = new InternalFileFossDatastore(new ClearDatastoreMojo().getLog());

	private Path write(final String csv) throws Exception {
		return Files.write(Paths.get("target/datastore.csv"), csv.getBytes()).getParent();
	}

	private void check(final String values, final String description) {
		assertEquals(values, String.join(",", store.getAdditionalAttributesForFossItem(description)));
	}

	@Test
	public void createUpdateLookUpAndClear() throws Exception {
		store.createDatastore(write("C,L\na:1,MIT"));
		// a:1 stays MIT because overwrite is false, while b:2 is added.
		store.updateDatastore(write("C,L\na:1,GPL\nb:2,BSD"), false);
		assertEquals("L", store.getAdditionalAttributeHeadings()[0]);
		check("MIT", "a:1");
		check("BSD", "b:2");
		store.updateDatastore(write("C,L\na:1,GPL"), true);
		check("GPL", "a:1");
		// createDatastore clears the store first, so only the heading remains and a:1 gives an
		// empty string.
		store.createDatastore(write("C,L"));
		check("", "a:1");
		new ClearDatastoreMojo().execute();
		assertFalse(store.clearDatastore());
	}

	@Test(expected = org.apache.maven.plugin.MojoExecutionException.class)
	public void missingWorkingFileFails() throws Exception {
		store.createDatastore(write("C,L"));
		assertTrue(store.clearDatastore());
		// The store is now absent and none/datastore.csv does not exist, so the read fails and is
		// rethrown as MojoExecutionException.
		store.updateDatastore(Paths.get("none"), false);
	}
}
