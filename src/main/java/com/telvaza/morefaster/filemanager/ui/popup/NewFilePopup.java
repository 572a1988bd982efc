/*
 * Collects a name and, on confirm, creates a folder or a file, then closes. In folder mode the
 * suggested name is made unique against dir, and in both modes it is preselected so typing
 * replaces it.
 */
package com.telvaza.morefaster.filemanager.ui.popup;

import android.content.Context;
import android.text.InputFilter;
import android.text.Selection;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.callbacks.ItemStateListener;
import com.telvaza.morefaster.filemanager.callbacks.SelectionActions;
import com.telvaza.morefaster.filemanager.ui.action.FileCreateActions;

import java.io.File;

/**
 * Popup that asks for a name and creates a folder or a file through FileCreateActions, using the shared
 * fileOperator and listener.
 */
public class NewFilePopup extends BasePopup {

	private TextView titleView;
	private Button confirmButton;
	private Button cancelButton;
	ItemStateListener listener;
	private EditText nameEdit;
	private int type;
	
	
	SelectionActions fileOperator;
	public void setListener(ItemStateListener listener) {
		this.listener = listener;
	}

	public void setFileOperator(SelectionActions fileOperator) {
		this.fileOperator = fileOperator;
	}

	/**
	 * t is kept as type; dir is used only to choose a free default folder name. The views are used
	 * straight after super(context), so they must be set by then; giving those fields an
	 * initializer would reset them after the super constructor returns.
	 */
	public NewFilePopup(Context context, int t , String dir) {
		super(context);
		this.mContext = context;
		this.type = t;
		// type 0 creates a folder, any other value a file
		if (type == 0) {
			titleView.setText(mContext.getResources().getString(R.string.newfile_dir_title));
			String dirName = mContext.getResources().getString(R.string.newfile_dir);
			dirName = findUniqueName(dirName,dir,dirName,0);
			nameEdit.setText(dirName);
		} else {
			titleView.setText(mContext.getResources().getString(R.string.newfile_file_title));
			nameEdit.setText(mContext.getResources().getString(R.string.newfile_file));
		}
		
		nameEdit.requestFocus();
		
		Selection.setSelection(nameEdit.getText(), 0, nameEdit.getText().toString().length());
	}

	@Override
	protected void initViews() {
		cancelButton = (Button) contentView.findViewById(R.id.newfile_concel_btn);
		confirmButton = (Button) contentView.findViewById(R.id.newfile_confirm_btn);
		
		nameEdit = (EditText) contentView.findViewById(R.id.newfile_edit);
		// Names are capped at 254 characters as they are typed.
		nameEdit.setFilters(new InputFilter[] {new InputFilter.LengthFilter(254)});
		titleView = (TextView) contentView.findViewById(R.id.newfile_title);
		
		cancelButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismissIfShowing();
			}
		});
		
		confirmButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Creates first, then closes whether or not creation succeeded.
				performConfirm(type);
				dismissIfShowing();
			}
		});
	}
	
	
	private void performConfirm(int type){
		if (type == 0) {
			FileCreateActions.createFolder(mContext, nameEdit.getText().toString(), fileOperator, listener);
		} else {
			FileCreateActions.createFile(mContext, nameEdit.getText().toString(), fileOperator, listener);
		}
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.popup_newfile;
	}
	
	
	/**
	 * Returns name if path/name is free, else tries root followed by a counter. The step with i 0
	 * rechecks name itself, so for root Folder with Folder and Folder1 taken the tries are Folder,
	 * Folder, Folder1, Folder2, giving Folder2.
	 */
	private String findUniqueName(String name,String path,String root,int i){
		String tmp = path+File.separator+name;
		File f = new File(tmp);
		if(!f.exists()){
			return name;
		}else {
			if(i<=0)return findUniqueName(name, path, root,i+1);
			return findUniqueName(root+i, path, root,i+1);
		}
	}

}
