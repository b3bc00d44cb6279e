/*
 * Filename filter, kept as one shared instance, that accepts only names ending in ".cot"; the
 * match is case-sensitive.
 */
package app.repository;

import java.io.File;
import java.io.FilenameFilter;

public final class CotFileFilter implements FilenameFilter {

	public static final CotFileFilter INSTANCE = new CotFileFilter();

	@Override
	public boolean accept(File dir, String name) {
		return name.endsWith(".cot");
	}
}
