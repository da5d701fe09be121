package com.elrovex.messageserver.common;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Useful file functions.
 */
public class FileUtils {
	/** The system dependent line end.  For example: "\n" (Unix) or "\r\n" (Windows) */ 
	public static final String NEW_LINE = System.getProperty("line.separator");
		
	/**
	 * Read contents of a text file. If text file contains the following 2 lines:
	 * <pre>
	 * 	Roses are red
	 *  Violets are Blue
	 * </pre>
	 * 
	 * then the returned String contains "Roses are red" + NEW_LINE + "Violets are Blue" + NEW_LINE
	 * 
	 * @param fileName
	 * @return non-null String with the file contents
	 * 
	 * @throws IOException
	 */
	public static String readTextFileContents(String fileName) throws IOException {
		StringBuffer fileContents = new StringBuffer();
		
		// FileReader decodes with the platform default charset.
		BufferedReader reader = new BufferedReader(new FileReader(fileName));
		
		String line = null;
		try {
			while ((line = reader.readLine()) != null) {
				fileContents.append(line);
				// A separator follows every line, including the last. An empty file gives an empty
				// string, and \r\n or \n endings both become NEW_LINE.
				fileContents.append(NEW_LINE);
			}
		}
		finally {
			reader.close();
		}
		
		return fileContents.toString();
	}
}
