/*
 * Extracts each entry of the zip at zipFile under the folder location, keeping its relative path.
 * An IOException is printed and ends the extraction at that entry.
 */
package com.obrolix.DownloadService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks a zip file into a folder.
 */
public class Decompress {
	final String zipFile, location;

	public Decompress(String zipFile, String location) {
		this.zipFile = zipFile;
		this.location = location;
	}

	public void unzip() {
		try {
			File dir = new File(location);
			ZipInputStream zin = new ZipInputStream(new FileInputStream(zipFile));
			byte[] buffer = new byte[8192];
			for (ZipEntry entry; (entry = zin.getNextEntry()) != null;) {
				File file = new File(dir, entry.getName());
				if (entry.isDirectory()) {
					file.mkdirs();
					continue;
				}
				// Parent folders are made first, since a zip may list a file before its folder
				// entry or without one.
				file.getParentFile().mkdirs();
				FileOutputStream out = new FileOutputStream(file);
				// read returns -1 at the end of the current entry, not the whole archive.
				for (int n; (n = zin.read(buffer)) != -1;)
					out.write(buffer, 0, n);
				out.close();
			}
			zin.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
