/*
 * Response carrying a single ApkVersion under apkversion, read and written through plain
 * accessors, plus the shared ApiResponse fields.
 */
package com.velsatia.zgdj.model.api;

import com.velsatia.zgdj.model.app.ApkVersion;

/**
 * 获取Apk最新版本信息Response
 */
public class ApkVersionApiResponse extends ApiResponse {

	private ApkVersion apkversion;

	public ApkVersion getApkversion() {
		return apkversion;
	}

	public void setApkversion(ApkVersion apkversion) {
		this.apkversion = apkversion;
	}

}
