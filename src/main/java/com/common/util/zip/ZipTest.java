/*
 * Extracts every file entry of a fixed zip archive into the folder that holds the archive,
 * printing each entry's name and size. Directory entries are skipped, and their paths are created
 * through mkdirs as the files inside them need them.
 */
package com.common.util.zip;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipTest {
	public static void main(String[] args) throws Exception {
		FileInputStream in = new FileInputStream("F:\\新建文件夹\\a.zip");
		ZipInputStream jins = null;
		// 解压
		jins = new ZipInputStream(in);
		long dataSize = 0;
		String fileName = null;
		ZipEntry jarentry = null;
		while ((jarentry = jins.getNextEntry()) != null) {
			if (jarentry.isDirectory()) {
				continue;
			}
			fileName = jarentry.getName();
			// ZipEntry.getSize can return -1 when the entry header does not record the size.
			dataSize = jarentry.getSize();
			System.out.println(fileName + ":" + dataSize);

			File f = new File("F:\\新建文件夹" + File.separator + jarentry.getName());
			// The canonical-path check rejects entry names such as "../x" that would resolve
			// outside the target folder.
			if (!f.getCanonicalPath().startsWith(new File("F:\\新建文件夹").getCanonicalPath() + File.separator)) {
				throw new IOException("Entry is outside the target folder: " + fileName);
			}
			f.getParentFile().mkdirs();
			FileOutputStream out = new FileOutputStream(f);
			byte[] bytes = new byte[1024];
			int readLen = -1;
			// read returns -1 at the end of the current entry, not at the end of the archive.
			while ((readLen = jins.read(bytes)) != -1) {
				out.write(bytes, 0, readLen);
			}
			out.close();
		}
		jins.close();
	}
}
