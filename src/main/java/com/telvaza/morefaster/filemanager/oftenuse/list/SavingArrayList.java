/*
 * Wraps ArrayList with operations that change the list and then write the whole list to storage
 * through ObjectSerializer.saveList, keeping at most MAX_SIZE entries. The add methods accept only
 * OftenUseDirItem content, skip items already present by equals, and report the outcome as an
 * AddResult; an add refused at the cap shows a toast. Persistence happens only when the relevant
 * item is Serializable. removeAt changes memory only, so save must follow it for the change to
 * last.
 */
package com.telvaza.morefaster.filemanager.oftenuse.list;

import android.util.Log;

import com.telvaza.morefaster.filemanager.FileManagerApplication;
import com.telvaza.morefaster.filemanager.R;
import com.telvaza.morefaster.filemanager.oftenuse.storage.ObjectSerializer;
import com.telvaza.morefaster.filemanager.ledrive.cloud.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Description:至多保存20个对象的list
 */
public class SavingArrayList<T> extends ArrayList<T> {
    private static final String TAG = "IArrayList";
    public static final int MAX_SIZE = 20;

    public SavingArrayList(int capacity) {
        super(capacity);
    }

    public SavingArrayList() {
        super();
    }

    public enum AddResult {
        //添加成功
        sucess,
        //添加失败
        fail,
        //超出上限，未添加
        limit,
        //已到达20个上限
        full
    }
    /**
     * 添加数据﹐并保存
     * 如果已满20个，则返回full
     */
    public AddResult addAndSave(T object) {
        // A null object falls through every branch and returns fail without a log.
        AddResult addResult = AddResult.fail;
        if (object != null) {
            if (object instanceof OftenUseDirItem) {
                if (size() >= MAX_SIZE) {
                    addResult = AddResult.full;
                    Log.e(TAG, "addAndSave: can not add any more，curent size is : " + size());
                    ToastUtils.showResToast(R.string.offen_use_max_size);
                } else {
                    // A duplicate is neither added nor saved but still reports sucess, so callers
                    // cannot tell it from a real add.
                    if(!this.contains(object)) {
                        this.add(object);
                        if(object instanceof Serializable) {
                            ObjectSerializer.saveList((ArrayList<Serializable>) (ArrayList<T>) this);
                        }
                    }
                    addResult = AddResult.sucess;
                }
            } else {
                Log.e(TAG, "addAndSave: class is " + object.getClass().getName());
                addResult = AddResult.fail;
            }
        }
        return addResult;
    }

    public AddResult addAllAndSave(ArrayList<T> ts) {
        AddResult addResult = AddResult.fail;
        if (ts != null && ts.size() > 0) {
            // Only the first element's type is checked; the rest of the list is assumed to be the
            // same type.
            if (ts.get(0) instanceof OftenUseDirItem) {
                if (size() >= MAX_SIZE) {
                    addResult = AddResult.full;
                    ToastUtils.showResToast(R.string.offen_use_max_size);
                } else {
                    ArrayList<T> vaildTs = new ArrayList();
                    int validSize = 0;
                    // Duplicates are checked against this list only, so two equal items inside ts
                    // are both kept.
                    for (T obj : ts) {
                        if(!this.contains(obj)) {
                            vaildTs.add(obj);
                            validSize++;
                        }
                    }

                    // The batch is all or nothing: with 18 stored items and 3 new ones, 21 exceeds
                    // 20, so nothing is added, the result is limit and the toast reports 20 - 18 =
                    // 2 free slots.
                    if ((validSize + size()) > MAX_SIZE) {
                        ToastUtils.showToast(FileManagerApplication.getInstance().getApplicationContext().getResources().getString(R.string.offen_use_added_remained, (MAX_SIZE - size())));
                        addResult = AddResult.limit;
                    } else {
                        super.addAll(vaildTs);
                        if(ts.size() > 0 && ts.get(0) instanceof Serializable) {
                            ObjectSerializer.saveList((ArrayList<Serializable>) (ArrayList<T>) this);
                        }
                        addResult = AddResult.sucess;
                    }
                }
            } else {
                Log.e(TAG, "addAllAndSave: class is " + ts.get(0).getClass());
                addResult = AddResult.fail;
            }
        } else {
            Log.e(TAG, "addAllAndSave: ts is null ");
            addResult = AddResult.fail;
        }
        return addResult;
    }

    /**
     * Unlike addAllAndSave, this adds as many items as fit instead of rejecting the batch, and
     * returns sucess even when some were cut off at the cap.
     */
    public AddResult prependAllAndSave(ArrayList<T> ts) {
        AddResult addResult = AddResult.fail;
        if (ts != null && ts.size() > 0) {
            if (ts.get(0) instanceof OftenUseDirItem) {
                if (size() >= MAX_SIZE) {
                    addResult = AddResult.full;
                } else {
                    ArrayList<T> vaildTs = new ArrayList();
                    for (T obj : ts) {
                        if(!this.contains(obj)) {
                            vaildTs.add(obj);
                        }
                    }
                    // Each item goes to index 0 in turn, so ts [A, B] on a list [X] gives [B, A,
                    // X]; with 19 stored items only the first new item is inserted.
                    for (T item : vaildTs) {
                        if (size() >= MAX_SIZE) {
                            break;
                        }
                        this.add(0, item);
                    }

                    // The save runs even when every item was a duplicate and nothing changed.
                    if(ts.size() > 0 && ts.get(0) instanceof Serializable) {
                        ObjectSerializer.saveList((ArrayList<Serializable>) (ArrayList<T>) this);
                    }
                    addResult = AddResult.sucess;
                }
            } else {
                Log.e(TAG, "addAllAndSave: class is " + ts.get(0).getClass());
                addResult = AddResult.fail;
            }
        } else {
            Log.e(TAG, "addAllAndSave: ts is null ");
            addResult = AddResult.fail;
        }
        return addResult;
    }

    public void removeAndSave(T object) {
        if(this.contains(object)) {
            this.remove(object);
            if(object instanceof Serializable) {
                ObjectSerializer.saveList((ArrayList<Serializable>) (ArrayList<T>) this);
            }
        }
    }

    public void removeAtAndSave(int index) {
        // An index past the end only logs a warning and leaves the list and storage unchanged.
        if(index > size() - 1) {
            Log.w(TAG, "removeAndSave: index is " + index + " and size is " + size());
        } else {
            T object = this.get(index);
            this.remove(index);
            if(object instanceof Serializable) {
                ObjectSerializer.saveList((ArrayList<Serializable>) (ArrayList<T>) this);
            }
        }
    }
    /**
     * Removes from memory without writing to storage; call save afterwards to persist.
     */
    public void removeAt(int index) {
        if(index > size() - 1) {
            Log.w(TAG, "removeAndSave: index is " + index + " and size is " + size());
        } else {
            this.remove(index);
        }
    }

    /**
     * Writes the current contents whatever their type; ObjectSerializer.saveList itself refuses a
     * list whose first item is not an OftenUseDirItem.
     */
    public void save() {
        ObjectSerializer.saveList((ArrayList<Serializable>) (ArrayList<T>) this);
    }

    public void removeAllAndSave(ArrayList<T> ts) {
        if(ts == null || ts.size() <= 0) {
            return;
        }

        // Whether to save is decided from the first requested item, and nothing is written when
        // none of the requested items are in the list.
        T item = ts.get(0);
        ArrayList<T> removeTSs = new ArrayList<T>();
        for (T t : ts) {
            if(this.contains(t)) {
                removeTSs.add(t);
            }
        }
        if(removeTSs.size() <= 0) {
            Log.e(TAG, "removeAllAndSave: is no vaild file to remove");
        } else {
            super.removeAll(removeTSs);
            if(item instanceof Serializable) {
                ObjectSerializer.saveList((ArrayList<Serializable>) (ArrayList<T>) this);
            }
        }
    }

}
