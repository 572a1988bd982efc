/*
 * Turns Setting definitions into option rows for OptionListAdapter: one row per choice of an enum
 * setting, or one row for a boolean. A row is checked when it matches the value stored in
 * SharedPreferences. Each row is added twice in the same order, once as an OptionItem in the
 * superclass and once as a PreferenceItem here holding the setting and an id. That lets getId and
 * getSettingAt map a position back to what it changes.
 */
package com.telvaza.morefaster.filemanager.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.text.TextUtils;

import com.telvaza.morefaster.filemanager.db.IntEnumOption;
import com.telvaza.morefaster.filemanager.db.Setting;
import com.telvaza.morefaster.filemanager.db.SettingOption;
import com.telvaza.morefaster.filemanager.db.SettingsStore;
import com.telvaza.morefaster.filemanager.util.ConstantLookup;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SettingsAdapter extends OptionListAdapter{

	
	private List<PreferenceItem> items = new ArrayList<PreferenceItem>();
	public SettingsAdapter(Context context,Setting setting) {
		super(context, new ArrayList<OptionListAdapter.OptionItem>());
		addSetting(context,setting);
	}
	
	public SettingsAdapter(Context context,List<Setting> settings) {
		super(context, new ArrayList<OptionListAdapter.OptionItem>());
		int size = settings.size();
		for (int i=0;i<size;i++){
			addSetting(context,settings.get(i));
		}
	}
	
	public SettingsAdapter(Context context, List<Setting> settings, boolean showAll) {
		super(context, new ArrayList<OptionListAdapter.OptionItem>(), false, showAll);
		int size = settings.size();
		for (int i=0;i<size;i++){
			addSetting(context,settings.get(i));
		}
	}

	/** {@inheritDoc} */
	@Override
	public void clearItems() {
		items = null;
		super.clearItems();
	}
	
	@Override
	public int getId(int position) {
		return items.get(position).mId;
	}
	
	public Setting getSettingAt(int position) {
		return items.get(position).settingItem;
	}
	
	@SuppressWarnings("unchecked")
	private void addSetting(Context context, Setting setting) {
		Resources res = context.getResources();
		try {
			if (setting.getDefaultValue() instanceof Enum && setting.getDefaultValue() instanceof IntEnumOption) {
				
				int arrayId = ConstantLookup.lookupConstant(res, "array", setting.getId());
				String[] displays = res.getStringArray(arrayId);
				Method valuesMethod = setting.getDefaultValue().getClass().getMethod("values");
				Object[] values = (Object[])valuesMethod.invoke(null);
				int defaultValue = ((IntEnumOption)setting.getDefaultValue()).getId();
				SharedPreferences sp = SettingsStore.getSharedPreferences();
				int settingValue = sp.getInt(setting.getId(), defaultValue);
				
				for(int i=0,len = values.length; i < len; i++) {
					// For int-valued options the row id is the option's own int id, and the row is
					// checked when it equals the stored int.
					PreferenceItem item = createItem(((IntEnumOption)values[i]).getId(), 
							setting, 
							displays[i],
							((IntEnumOption)values[i]).getId() == settingValue
						);
					items.add(item);
					this.add(item.menuItem);
				}
			} else if (setting.getDefaultValue() instanceof Enum && 
					setting.getDefaultValue() instanceof SettingOption) {
				
				int arrayId = ConstantLookup.lookupConstant(res, "array", setting.getId());
				String[] displays = res.getStringArray(arrayId);
				Method valuesMethod = setting.getDefaultValue().getClass().getMethod("values");
				Object[] values = (Object[])valuesMethod.invoke(null);
				String defaultValue = ((SettingOption)setting.getDefaultValue()).getId();
				SharedPreferences sp = SettingsStore.getSharedPreferences();
				String settingValue = sp.getString(setting.getId(), defaultValue);
				
				for(int i=0,len = values.length; i < len; i++) {
					// For string-valued options the row id is the index i, and the row is checked
					// when its id string equals the stored string.
					PreferenceItem item = createItem(i, 
							setting, 
							displays[i],
							TextUtils.equals(((SettingOption)values[i]).getId(), settingValue)
						);
					items.add(item);
					this.add(item.menuItem);
				}
			} else if (setting.getDefaultValue() instanceof Boolean) {
				int strId = ConstantLookup.lookupConstant(res, "string", setting.getId());
				String display = res.getString(strId);
				
				SharedPreferences sp = SettingsStore.getSharedPreferences();
				boolean settingValue = sp.getBoolean(setting.getId(), (Boolean) setting.getDefaultValue());
				
				// A boolean setting gives a single row with id -1, labelled by the string resource
				// named after the setting id and checked when the stored value is true.
				PreferenceItem item = createItem(-1, 
						setting, 
						display,
						settingValue
						);
				items.add(item);
				this.add(item.menuItem);
			}
		} catch (Exception e) {
		}
	}
	
	private PreferenceItem createItem(int id, Setting itemSetting, String description, boolean checked) {
		PreferenceItem item = new PreferenceItem();
		item.mId = id;
		item.settingItem = itemSetting;
		item.menuItem = new OptionItem(description, true, checked);
		return item;
	}

	private static class PreferenceItem {
		int mId;
		Setting settingItem;
		OptionItem menuItem;		
	}
	
}
