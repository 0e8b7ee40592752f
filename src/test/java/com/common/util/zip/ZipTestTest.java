/*
 * Builds a small archive with a directory entry, a top-level file and a nested file, then runs
 * ZipTest.main. It checks that both files come out with their contents in the archive's folder,
 * which the test creates before the call.
 */
package com.common.util.zip;

import static org.junit.Assert.assertEquals;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;

public class ZipTestTest {

	@Test
	public void mainExtractsEachFileOfTheArchive() throws Exception {
		File dir = new File("F:\\新建文件夹");
		File zip = new File("F:\\新建文件夹\\a.zip");
		File extracted = new File(dir, "a.txt");
		File nested = new File(dir, "sub/b.txt");
		// mkdir creates only the last folder, and its result is not checked, so the parent path
		// must already exist.
		dir.mkdir();
		try {
			ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
			out.putNextEntry(new ZipEntry("sub/"));
			out.putNextEntry(new ZipEntry("a.txt"));
			// Each putNextEntry closes the previous entry, so no closeEntry calls are needed.
			out.write("hello".getBytes("UTF-8"));
			out.putNextEntry(new ZipEntry("sub/b.txt"));
			out.write("world".getBytes("UTF-8"));
			out.close();
			ZipTest.main(new String[0]);
			BufferedReader reader = new BufferedReader(new FileReader(extracted));
			assertEquals("hello", reader.readLine());
			reader.close();
			reader = new BufferedReader(new FileReader(nested));
			assertEquals("world", reader.readLine());
			reader.close();
		} finally {
			// Deletion runs innermost first because File.delete fails on a directory that is not
			// empty.
			nested.delete();
			nested.getParentFile().delete();
			extracted.delete();
			zip.delete();
			dir.delete();
		}
	}
}
