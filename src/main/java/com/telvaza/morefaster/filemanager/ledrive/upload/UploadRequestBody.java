/*
 * Lets the async HTTP client send a prepared FileUploadEntity as the request body. getEntity hands
 * the client's response handler to the entity as its progress listener, so setUploadEntity must be
 * called before the request is sent.
 */
package com.telvaza.morefaster.filemanager.ledrive.upload;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import cz.msebera.android.httpclient.HttpEntity;

public class UploadRequestBody extends RequestParams {
	
	private static final long serialVersionUID = -1997645615794779135L;
	
	private FileUploadEntity uploadEntity;
	
	public void setUploadEntity(FileUploadEntity uploadEntity) {
		this.uploadEntity = uploadEntity;
	}

	@Override
	public HttpEntity getEntity(ResponseHandlerInterface progressListener) {
		uploadEntity.setProgressListener(progressListener);
		return uploadEntity;
	}
}
