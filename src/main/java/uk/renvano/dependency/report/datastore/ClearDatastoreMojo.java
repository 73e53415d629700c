/*
 * Maven goal, bound by default to the initialize phase, that empties the plugin's internal
 * file-backed FOSS datastore in one call.
 */
package uk.renvano.dependency.report.datastore;

import org.apache.maven.plugin.AbstractMojo;
import org.apache.maven.plugin.MojoExecutionException;
import org.apache.maven.plugins.annotations.LifecyclePhase;
import org.apache.maven.plugins.annotations.Mojo;

/**
 * It clears the internal datastore.
 * 
 */
@Mojo(name="clear-datastore", defaultPhase = LifecyclePhase.INITIALIZE)
public class ClearDatastoreMojo extends AbstractMojo {

        public void execute() throws MojoExecutionException {
            // A new datastore instance is built on each run and handed this goal's Maven logger.
            final IFossDatastore fossDatastore = new InternalFileFossDatastore(getLog());
            fossDatastore.clearDatastore();
        }
}
