package uk.renvano.dependency.report.datastore;

import java.nio.file.Path;

import org.apache.maven.plugin.MojoExecutionException;

/**
 * Holds extra attribute values for FOSS components, looked up by a description such as
 * commons-compress:1.15. Only create, update and clear declare MojoExecutionException, so the
 * attribute lookups and isDatastoreEmpty cannot report checked failures.
 */
public interface IFossDatastore {
    /**
     * This returns an array of headings for additional attributes.
     * @return array of headings for additional attributes.
     */
	String[] getAdditionalAttributeHeadings();
	/**
	 * Returns a list of values for the additional attributes.
	 * @param fossComponentDescription is description of FOSS product, e.g. commons-compress:1.15
	 * @return array of values for the additional attributes.
	 */
	String[] getAdditionalAttributesForFossItem(final String fossComponentDescription);
	/**
	 * This is used to create the datastore.
	 * @param workingDir the working directory.
	 * @throws MojoExecutionException if there is an error.
	 */
	void createDatastore(Path workingDir) throws MojoExecutionException;
	/**
	 * Update the datastore using the supplied working directory.
	 */
	void updateDatastore(Path workingDir, boolean overwrite) throws MojoExecutionException;
	/**
	 * This removes all data from the internal datastore.
	 * @return boolean indicating whether anything was deleted.
	 */
	boolean clearDatastore() throws MojoExecutionException;
    /**
     * This indicates whether the datastore is empty.
     * @return boolean indicating whether the datastore is empty
     */
	boolean isDatastoreEmpty();
}
