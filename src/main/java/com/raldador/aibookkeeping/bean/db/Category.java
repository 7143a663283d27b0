/*
 * A category that is at once a Room entity, a Parcelable and a synced JSON object. The
 * nine-argument constructor sets every stored field except isDelete and assetId, which stay false
 * and 0 unless set; the shorter constructors delegate to it with defaults, and the DefaultCategory
 * ones mark the category as a system one. The parcel constructor reads fields in exactly the order
 * writeToParcel writes them, so both must change together.
 */
package com.raldador.aibookkeeping.bean.db;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.raldador.aibookkeeping.bean.DefaultCategory;
import com.raldador.aibookkeeping.utils.Utils;

/**
 * 分类. Stored in the Category table, synced to the server as Gson JSON under these field names, and
 * passed in Intents and Bundles. fDate is the display order: ManagerCategoryActivity rewrites it
 * from the position, and the CategoryDao lists follow it. assetId is the account last used with the
 * category.
 */
@Entity(tableName = "Category")
public final class Category implements Parcelable {

    /**
     * With autoGenerate, an id of 0 makes Room assign a new one on insert.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;

    private String name;

    private String icon;

    private boolean isExpense;

    private boolean isShow;

    /**
     * Set true here only by the DefaultCategory constructors; the short constructors pass false.
     */
    private boolean isSystem;

    private boolean isSync;

    private boolean isDelete;

    private String date;

    private long fDate;

    /**
     * 0 until an account is recorded.
     */
    private int assetId;

    public Category(int id, String name, String icon, boolean isExpense, boolean isShow, boolean isSystem,
                    boolean isSync, String date, long fDate) {
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.isExpense = isExpense;
        this.isShow = isShow;
        this.isSystem = isSystem;
        this.isSync = isSync;
        this.date = date;
        this.fDate = fDate;
    }

    /**
     * A shown, custom, unsynced category with no date.
     */
    @Ignore
    public Category(int id, String name, String icon, boolean isExpense) {
        // For example Category(5, "Food", "ic", true) is shown, not system, unsynced, with a null
        // date and fDate 0.
        this(id, name, icon, isExpense, true, false, false, null, 0);
    }

    @Ignore
    public Category(int id, String name, String icon) {
        // Three arguments give an expense category.
        this(id, name, icon, true);
    }

    /**
     * A server default category, shown, at position time.
     */
    public Category(DefaultCategory defaultCategory, long time) {
        // The same time fills both the date text and fDate, so the category takes that moment as
        // its position.
        this(defaultCategory.getId(), defaultCategory.getName(), defaultCategory.getImage(),
                defaultCategory.isExpense(), true, true, false, Utils.INSTANCE.getDateFromTimeMillis2(time), time);
    }

    /**
     * The server default's id, name, icon and type, with the local category's visibility, position,
     * flags and account.
     */
    public Category(Category category, DefaultCategory defaultCategory) {
        // id, name, icon and type come from the server default; visibility, sync state, date and
        // position stay local, and isSystem becomes true.
        this(defaultCategory.getId(), defaultCategory.getName(), defaultCategory.getImage(),
                defaultCategory.isExpense(), category.isShow, true, category.isSync, category.date, category.fDate);
        // isDelete and assetId are not parameters of the delegated constructor, so they are copied
        // after it.
        this.isDelete = category.isDelete;
        this.assetId = category.assetId;
    }

    protected Category(Parcel in) {
        id = in.readInt();
        name = in.readString();
        icon = in.readString();
        // Booleans travel as one byte each, and any non-zero byte reads as true.
        isExpense = in.readByte() != 0;
        isShow = in.readByte() != 0;
        isSystem = in.readByte() != 0;
        isSync = in.readByte() != 0;
        isDelete = in.readByte() != 0;
        date = in.readString();
        fDate = in.readLong();
        assetId = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(icon);
        dest.writeByte((byte) (isExpense ? 1 : 0));
        dest.writeByte((byte) (isShow ? 1 : 0));
        dest.writeByte((byte) (isSystem ? 1 : 0));
        dest.writeByte((byte) (isSync ? 1 : 0));
        dest.writeByte((byte) (isDelete ? 1 : 0));
        dest.writeString(date);
        dest.writeLong(fDate);
        dest.writeInt(assetId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public boolean isExpense() {
        return isExpense;
    }

    public void setExpense(boolean expense) {
        isExpense = expense;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public boolean isSystem() {
        return isSystem;
    }

    public void setSystem(boolean system) {
        isSystem = system;
    }

    public boolean isSync() {
        return isSync;
    }

    public void setSync(boolean sync) {
        isSync = sync;
    }

    public boolean isDelete() {
        return isDelete;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public long getFDate() {
        return fDate;
    }

    public void setFDate(long fDate) {
        this.fDate = fDate;
    }

    public int getAssetId() {
        return assetId;
    }

    public void setAssetId(int assetId) {
        this.assetId = assetId;
    }
}
