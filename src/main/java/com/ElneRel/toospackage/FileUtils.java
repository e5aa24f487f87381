/*
 * Copies the app's counts.db database to a backup folder on external storage and back, and lists
 * and deletes those backups. The constructor fixes the database path and the backup folder,
 * creating the folder if it is absent, and the other methods work on those two paths. Backups are
 * plain byte copies named with a running number, the current time and the .apt suffix.
 */
package com.ElneRel.toospackage;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class FileUtils {

	String resourceFilePath = "";
	Context context;
	String backupTargetPathDirPath = "";
	String backupFileNameBeginInTime ="";
	String backupFileNameEnd=".apt";
	
	private String SDBaseDir;

	public FileUtils(Context context) {
		this.context = context;
		// 初始化资源文件全路径
		resourceFilePath = context.getDatabasePath("counts.db").getAbsolutePath();
		SDBaseDir = Environment.getExternalStorageDirectory().getPath()+"/secretNote/";
		// 初始化sd卡的存储路径 (当没有新建的时候则新建它)
		backupTargetPathDirPath	=SDBaseDir+ "backup/";
		File file = new File(backupTargetPathDirPath);
		// If the folder still does not exist later, dir.list() returns null and the listing
		// methods report no backups.
		if(!file.exists())file.mkdirs();
		
		
	}

	/**
	 * 备份文件，将程序私有文件夹中的counts.db 文件备份到sd卡上 注意：函数内建议开启线程进行操作，避免ANR
	 * 
	 * @return 返回备份是否成功
	 */
	public boolean backupFile() {
		try {
			// 需要备份的文件
			File resourceFile = new File(resourceFilePath);
        	backupFileNameBeginInTime = TimeUtils.getTimeNow();
        	// The number is one more than the current backup count; e.g. with three .apt files
        	// present, the new name starts with 4_.
        	int curCount = getFileLists().length+1;
			File targetFile = new File(backupTargetPathDirPath+curCount+"_"+backupFileNameBeginInTime+backupFileNameEnd);

			FileInputStream fis = new FileInputStream(resourceFile);
			byte[] buffer = new byte[1024];
			int len;
			FileOutputStream fos = new FileOutputStream(targetFile);
			// Copies in chunks of up to 1024 bytes until read returns -1 at end of file.
			while ((len = fis.read(buffer)) != -1) {

				fos.write(buffer, 0, len);

			}
			// 刷新输出流，写入文件
			fos.flush();
			fos.close();
			fis.close();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

	}
	
	/** 
	 * 根据给定的 文件名恢复数据
	 *
	 *  
	 * @param filename 给定的文件名字
	 * @return 恢复是否成功 
	 */
	public boolean resumeDataFile(String filename){
		// Overwrites the live database file with the named backup. The filename is relative to the
		// backup folder, and any exception, such as a missing backup, makes it return false.
		try {
			// 目标文件
			File resourceFile = new File(resourceFilePath);
			// 恢复数据的文件,位置在 sd卡上
			File targetFile = new File(backupTargetPathDirPath+filename);

			FileInputStream fis = new FileInputStream(targetFile);
			byte[] buffer = new byte[1024];
			int len;
			FileOutputStream fos = new FileOutputStream(resourceFile);
			
			
			// 读取新的resourceFile的过程
			while ((len = fis.read(buffer)) != -1) {

				fos.write(buffer, 0, len);

			}
			// 刷新输出流，写入文件
			fos.flush();
			fos.close();
			fis.close();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * 删除资源文件
	 * 
	 * @return 是否成功 
	 */
	public boolean deleteResourceFile() {
		boolean isDeleted = false;
		try {
			File resourceFile = new File(resourceFilePath);
			// Returns false both when the file is absent and when deletion fails.
			if (resourceFile.exists()) {
				isDeleted = resourceFile.delete();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isDeleted;
	}

	/**
	 * 资源文件是否存在
	 * 
	 * @return 是否存在
	 */
	public boolean isResourceFilleExist() {
		File file = new File(resourceFilePath);
		return file.exists();
	}

	/**
	 * 备份文件是否存在，(即判断是否存在数据备份)
	 * @return 是否存在备份文件
	 */
	public boolean isBackuoFileExist(){
		boolean isExist = false;
		File dir = new File(backupTargetPathDirPath);
		String [] fileNames =  dir.list();
		if(fileNames==null)return false;
		for (String s : fileNames) {
			// Matches the suffix anywhere in the name and, unlike getFileLists, does not skip
			// directories.
			if(s.contains(backupFileNameEnd)){
				isExist =true;
				break;
			}
		}
		return isExist;
	}
	
	/**
	 * 获取备份文件的 文件名列表
	 * @return 文件名列表
	 */
	public String [] getFileLists(){
		
		File dir = new File(backupTargetPathDirPath);
		String [] filepaths = dir.list();
		if(filepaths==null)return new String[0];
		ArrayList<String> filelists = new ArrayList<>();
		for (String f : filepaths) {
			if(f.contains(backupFileNameEnd)){
				File targetFile = new File(dir, f);
				// Directories are skipped, so only files are offered for restore or deletion.
				if(!targetFile.isDirectory())
					filelists.add(f);
				
			}
				
		}
		String [] filePathList = new String [filelists.size()];
		filePathList = filelists.toArray(filePathList);
		return filePathList;
	}
	
	
	/**
	 * 批量删除文件
	 * @param filenames 文件名列表
	 * @return int [] b : b[0]代表成功的文件个数，b[1]代表失败的文件个数
	 */
	public int[] deleteFile(ArrayList<String> filenames){
		// b[0] counts deleted files and b[1] failures; e.g. two names where one file is missing
		// give {1, 1}, and an empty list gives {0, 0}.
		int b[] = new int[2]; 
		for (String file : filenames) {
			File f = new File(backupTargetPathDirPath+file);
			 boolean delete = f.delete();
			 if(delete){
				 b[0]++;
			 }else{
				 b[1]++;
			 }
			
		}
		return b;
	}
}
