package com.telvaza.morefaster.filemanager.ledrive.upload;

import b.a.a.a.n_2;

import com.d.a.a.aa;
import com.d.a.a.z;

public class UploadRequestBody extends z {
	
	private static final long serialVersionUID = -1997645615794779135L;
	
	private FileUploadEntity uploadEntity;
	
	public void setUploadEntity(FileUploadEntity uploadEntity) {
		this.uploadEntity = uploadEntity;
	}

	@Override
	public n_2 a(aa progressListener) {
		uploadEntity.setProgressListener(progressListener);
		return uploadEntity;
	}
}
