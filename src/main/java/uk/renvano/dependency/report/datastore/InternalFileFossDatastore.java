/*
 * Keeps one CSV datastore at .dependency-report/datastore.csv under user.home. It merges rows in
 * from a working directory's datastore.csv and looks up a row's extra columns by the row's first
 * cell. Both the store and the incoming file are read by load into an ordered map, with the
 * heading line kept under the null key, so heading and item lookups take the same path. Each
 * update rewrites the whole file from the merged map.
 */
package uk.renvano.dependency.report.datastore;

import java.io.IOException;
import java.nio.file.*;
import java.util.*;

import org.apache.maven.plugin.MojoExecutionException;
import org.apache.maven.plugin.logging.Log;

/** A datastore file under user.home. */
public class InternalFileFossDatastore implements IFossDatastore {
	private final Log log;
	private final Path file;

	public InternalFileFossDatastore(final Log log) {
		this.log = log;
		file = Paths.get(System.getProperty("user.home"), ".dependency-report/datastore.csv");
	}

	public String[] getAdditionalAttributeHeadings() {
		return getAdditionalAttributesForFossItem(null);
	}

	public String[] getAdditionalAttributesForFossItem(final String fossComponentDescription) {
		try {
			// A missing store or an unknown description splits "" into one empty cell, so dropping
			// the first cell leaves an empty array. The -1 limit keeps trailing empty cells, and
			// "a:1,MIT" yields ["MIT"].
			final String[] cells = (isDatastoreEmpty() ? "" : load(file).getOrDefault(fossComponentDescription, "")).split(",", -1);
			return Arrays.copyOfRange(cells, 1, cells.length);
		} catch (final IOException e) {
			log.warn(e);
			return new String[0];
		}
	}

	/** Reads lines by description, the headings under null. */
	private static Map<String, String> load(final Path path) throws IOException {
		final Map<String, String> lines = new LinkedHashMap<>();
		for (final String line : Files.readAllLines(path)) {
			// The first line is keyed by null whatever it holds. A repeated description keeps its
			// first position but takes the last line.
			lines.put(lines.isEmpty() ? null : line.split(",", 2)[0], line);
		}
		return lines;
	}

	public void createDatastore(final Path workingDir) throws MojoExecutionException {
		clearDatastore();
		updateDatastore(workingDir, true);
	}

	public void updateDatastore(final Path workingDir, final boolean overwrite) throws MojoExecutionException {
		try {
			final Map<String, String> lines = isDatastoreEmpty() ? new LinkedHashMap<>() : load(file);
			final Map<String, String> items = load(workingDir.resolve("datastore.csv"));
			if (!overwrite) {
				// Without overwrite, stored rows win, and that includes the heading under null.
				// Only new descriptions are added.
				items.keySet().removeAll(lines.keySet());
			}
			lines.putAll(items);
			Files.createDirectories(file.getParent());
			Files.write(file, lines.values());
		} catch (final IOException e) {
			throw new MojoExecutionException(e.toString(), e);
		}
	}

	public boolean clearDatastore() throws MojoExecutionException {
		log.info("Clearing datastore " + file);
		try {
			return Files.deleteIfExists(file);
		} catch (final IOException e) {
			throw new MojoExecutionException(e.toString(), e);
		}
	}

	public boolean isDatastoreEmpty() {
		return !Files.exists(file);
	}
}
