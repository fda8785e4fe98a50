package beldatro.android.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.Arrays;

/**
 * 파일 유틸리티
 *
 */
public class FileUtil {
	
	/**
	 * 파일이 없는 경우 파일에 데이터를 write
	 * @return 쓴 바이트 수(파일이 이미 있으면 0)
	 */
	public static int writeFileIfAbsent(String path, byte[] data) {
		// Never overwrites: an existing path returns 0 and the file is left untouched.
		// IOExceptions are swallowed. Null data throws NullPointerException, which is not caught.
		File file = new File(path);
		int size = 0;
		
		if(!file.exists()) {
			FileOutputStream output = null;
			try {
				output = new FileOutputStream(file);
				output.write(data);
				output.flush();
				output.close();
				size = data.length;
			} catch (IOException e) {
				// do not care
				if(output != null) {
					try {
						output.close();
					} catch (IOException ignored) {
					}
				}
			}
		}
		
		return size;
	}

	/**
	 * 파일 쓰기
	 */
	public static void saveFile(String rootdir, String dir, String filename, byte[] data) {
		// 디렉토리가 없다면 생성
		ensureDirectory(rootdir + dir);
		
		// 파일이 없는 경우 파일에 쓰기
		writeFileIfAbsent(rootdir + dir + "/" + filename, data);
	}
	
	/**
	 * 파일 읽기
	 * @return 파일 내용, 파일이 없거나 읽기 실패 시 null
	 */
	public static byte[] readFile(String path) {
		
		File file = new File(path);
		byte[] data = null;
		
		if(file.exists()) {		
			FileInputStream in = null;
			try {
				in = new FileInputStream(file);
				
				// available() on a file stream gives the remaining size, so the array matches the
				// file length. An empty file yields an empty array.
				data = new byte[in.available()];
				in.read(data);
				in.close();
			} catch(Exception e) {
				data = null;
				if(in != null) {
					try {
						in.close();
					} catch (IOException ignored) {
					}
				}
			}
		}
		
		return data;
	}
	
	/**
	 * 디렉토리 파일 리스트
	 * @param filter 파일명 필터
	 */
	public static File[] listFiles(String path, FilenameFilter filter) {
		File file = new File(path);
		
		// Creates the directory as a side effect, even when only listing.
		if(!file.exists())
			file.mkdirs();
		
		return file.listFiles(filter);
	}
	
	/**
	 * 디렉토리 파일 리스트
	 * @param sort 파일명 순으로 정렬 여부
	 */
	public static File[] listFiles(String path, boolean sort) {
		File file = new File(path);
		
		if(!file.exists())
			file.mkdirs();
		
		// File.listFiles returns null when path is not a readable directory. With sort true,
		// Arrays.sort then throws NullPointerException.
		File[] files = file.listFiles();
		
		// 파일명 순 정렬
		if(sort)
			Arrays.sort(files);
		
		return files;
	}
	
	/**
	 * 디렉토리가 없는 경우 디렉토리 생성
	 */
	public static void ensureDirectory(String path) {
		File file = new File(path);
		if(!file.exists())
			file.mkdirs();
	}
	
	/**
	 * 디렉토리 삭제
	 * @param freeRootDirectory 지정한 디렉토리 자체도 삭제할지 여부
	 */
	public static void deleteDirectory(String path, boolean freeRootDirectory) {
		File file = new File(path);
		
		if(file.exists()) {
			File[] files = file.listFiles();
			
			// Children go first because File.delete fails on a non-empty directory. Subdirectories
			// are always removed; only the root honours freeRootDirectory. path must be a
			// directory, and delete failures are ignored.
			for(int i=0; i<files.length; i++) {
				if(files[i].isFile()) {
					files[i].delete();
				} else {
					deleteDirectory(files[i].getPath(), true);
				}
			}

			if(freeRootDirectory)
				file.delete();
		}
	}
	
	/**
	 * 파일 삭제
	 */
	public static void deleteFile(String file) {
		new File(file).delete();
	}
	
	/**
	 * 디렉토리 크기(bytes)
	 */
	public static long getDirectorySize(String path) {
		long dirSize = 0;
		File file = new File(path);
		
		if(file.exists()) {
			File[] files = file.listFiles();
			
			// Recursive sum. path must be a directory, since listFiles returns null for a plain
			// file.
			for(int i=0; i<files.length; i++) {
				if(files[i].isFile()) {
					dirSize += files[i].length();
				} else {
					dirSize += getDirectorySize(files[i].getPath());
				}
			}
		}
		
		return dirSize;
	}
	
	/**
	 * 파일 존재 여부
	 */
	public static boolean fileExists(String path) {
		return new File(path).exists();
	}
}
