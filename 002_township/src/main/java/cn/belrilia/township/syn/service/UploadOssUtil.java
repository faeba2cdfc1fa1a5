/*
 * Copies remote files into object storage and records each one with the file service. Each URL is
 * downloaded to a local staging path, pushed through OssClientBean and saved as a SysFileModel
 * through the remote ISysFileProvideService, and then the local copy is removed. The list overload
 * calls the single-file overload for each entry and joins the returned ids.
 */
package cn.belrilia.township.syn.service;

import cn.hutool.core.io.FileUtil;
import cn.hutool.http.HttpResponse;
import cn.hutool.http.HttpUtil;
import cn.belrilia.common.util.StringUtils;
import cn.belrilia.framework.oss.bean.OssClientBean;
import cn.belrilia.modules.datacentre.model.system.SysFileModel;
import cn.belrilia.modules.datacentre.provider.system.ISysFileProvideService;
import cn.belrilia.modules.uploader.FileResourceEnum;
import cn.belrilia.modules.uploader.FileUploadSimple;
import cn.belrilia.modules.uploader.UploadFileParameter;
import cn.belrilia.modules.uploader.UploadFilePathEnum;
import cn.belrilia.township.syn.param.FileParam;

import java.io.File;
import java.io.InputStream;
import java.util.List;

import lombok.extern.slf4j.Slf4j;

import org.apache.commons.io.FileUtils;
import org.apache.dubbo.config.annotation.DubboReference;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

@Slf4j
@Component
public class UploadOssUtil {

	@Autowired
	private OssClientBean ossClientBean;
	@DubboReference
	private ISysFileProvideService sysFileProvideService;

	/**
	 * 将网络上的图片上传到本地oss服务器上
	 *
	 * @param fileParamList
	 * @return 返回附件id
	 */
	public String upload2Oss(List<FileParam> fileParamList) {
		if (CollectionUtils.isEmpty(fileParamList)) {
			return null;
		}
		// Failed entries are skipped, so ids 12 and 15 give "12,15", and null is returned when no
		// entry succeeds.
		StringBuilder fileIds = new StringBuilder();
		for (FileParam fileParam : fileParamList) {
			String fileId = this.upload2Oss(fileParam.getFileUrl(), fileParam.getFileName());
			if (fileId != null) {
				fileIds.append(fileId).append(",");
			}
		}
		return fileIds.length() == 0 ? null : fileIds.deleteCharAt(fileIds.length() - 1).toString();
	}

	/**
	 * 将网络上的图片上传到本地oss工具上
	 *
	 * @param urlStr   图片的网络地址
	 * @param fileName 图片名字
	 * @return 返回附件id
	 */
	public String upload2Oss(String urlStr, String fileName) {
		if (StringUtils.isEmpty(urlStr)) {
			return null;
		}
		// An https URL also starts with http, so the first test decides on its own, and other
		// schemes such as ftp are logged and rejected.
		if (!urlStr.startsWith("http") && !urlStr.startsWith("https")) {
			log.error("该请求不是以http或https开头");
			return null;
		}
		File localFile = null;
		try {
			HttpResponse response = HttpUtil.createGet(urlStr).execute();
			InputStream inputStream = response.bodyStream();
			// Only the suffix of the caller's name is kept, and getNumberName generates the stored
			// object name.
			String ossFileName = FileUploadSimple.getNumberName(FileUtil.getSuffix(fileName));
			String uploadDir = UploadFileParameter.FILE_PATH + FileResourceEnum.TOWNSHIP_MANAGE.getCode() + File.separator + UploadFilePathEnum.SYN.getPath() + File.separator + FileUploadSimple.getDataPath();
			String realPath = ossClientBean.getLocal() + uploadDir + File.separator + ossFileName;
			// The relative path is also the stored URL, with backslashes from File.separator
			// turned into forward slashes.
			String ossUrl = (uploadDir + "/" + ossFileName).replace("\\", "/");
			localFile = new File(realPath);
			// The body goes to disk first because the size and the CRC32 checksum below are read
			// from the local file.
			FileUtils.copyInputStreamToFile(inputStream, localFile);
			ossClientBean.OSSPutObject(ossFileName, new File(realPath), uploadDir, fileName, null);
			SysFileModel file = new SysFileModel();
			file.setFileName(fileName);
			file.setResource(FileResourceEnum.TOWNSHIP_MANAGE.getValue());
			file.setFileSize(FileUtils.byteCountToDisplaySize(FileUtils.sizeOf(localFile)));
			// The extension is the text after the last dot, so "a.tar.gz" gives "gz" and a name
			// without a dot gives an empty string.
			file.setFileExt(fileName.contains(".") ? fileName.substring(fileName.lastIndexOf(".") + 1) : "");
			file.setFileHash("" + FileUtils.checksumCRC32(localFile));
			file.setOssUrl(ossUrl);
			file.setDescription("");
			file = sysFileProvideService.addSysFile(file, 0L);
			localFile.delete();
			return file.getId().toString();
		} catch (Exception e) {
			log.error("文件上传失败：{}", urlStr, e);
			return null;
		} finally {
			// This runs after success and failure alike, so no staging file stays behind;
			// deleteQuietly ignores a null or already deleted file.
			FileUtils.deleteQuietly(localFile);
		}
	}

}
