/*
 * Describes one recognition category shown as a selectable card, plus display and file attributes
 * for the chosen size. getList builds one bean per entry in the parallel titles and icons arrays.
 * Each bean's type is its array index, and these indices match the constants at the end of the
 * class. The static getMms and getPxs helpers split an "AxB" string into its parts, and getMm and
 * getPx give the matching unit suffixes.
 */
package com.elvitro.identify.bean;

import android.content.Context;

import com.elvitro.identify.R;

import java.io.Serializable;
import java.util.ArrayList;

public class PhotoSizeBean implements Serializable {
    private String title;
    private float proportion;
    private String sizeText;
    private boolean isManyPeople;
    private boolean isProfessional;
    /**
     * Floats that stay 0 until set. getList does not set them.
     */
    private float imageWidth, imageHeight;
    private Integer[] backgroundList;
    private int zyzBgPic;
    private int type;
    private int zyzBgIcon;
    private String hint;

    /**
     * These defaults are given to every new instance, including each bean built by getList.
     */
    private String fileSize = "30KB-3MB";//文件大小
    private String fileSuffix = "JPG";//文件类型
    private String pixel = "300 DPI";//像素
    private String filePath;//文件路径

    /**
     * Stays -1 until set. getList sets it from icons for each bean it builds.
     */
    private int caseIcon = -1;

    /**
     * Parallel to icons: index i gives a bean its title, icon and type. The loop runs over
     * titles.length and reads icons[i], so icons must have at least as many entries, in the same
     * order.
     */
    private int[] titles = new int[]{
            R.string.for_journey,
            R.string.green_plant,
            R.string.of_delicacie,
            R.string.of_car_brand,
            R.string.landmark_recognition,
            R.string.of_ingredient,
            R.string.of_currencu_s,
            R.string.car_trademark_identification,
    };

    private int[] icons = new int[]{
            R.mipmap.case_for_journey,
            R.mipmap.case_plant,
            R.mipmap.case_dishes,
            R.mipmap.case_car,
            R.mipmap.case_landmark,
            R.mipmap.case_ingredient,
            R.mipmap.case_currency,
            R.mipmap.case_for_trademark_identification, };

    /**
     * Builds a new list on every call, using only the arrays and the given Context for string
     * lookup. For example, index 4 yields type 4, which equals LANDMARK, with the
     * landmark_recognition text and the case_landmark icon.
     */
    public ArrayList<PhotoSizeBean> getList(Context context){
        ArrayList<PhotoSizeBean> arrayList = new ArrayList<PhotoSizeBean>();
        for(int i = 0; i < titles.length; i++){
            PhotoSizeBean bean = new PhotoSizeBean();
            bean.setType(i);
            bean.setTitle(context.getResources().getString(titles[i]));
            bean.setCaseIcon(icons[i]);
            arrayList.add(bean);
        }

        return arrayList;
    }

    /**
     * The leading space lets the unit be appended directly to a number.
     */
    public static String getMm(){
        return " mm";
    }

    /**
     * Splits on lowercase "x", so "35x45" gives {"35", "45"}. A string with no "x", or only an
     * uppercase "X", gives a single element. Trailing empty parts are dropped, so "35x" gives
     * {"35"}.
     */
    public static String[] getMms(String proportionText){
        return proportionText.split("x");
    }

    public static String getPx(){
        return " px";
    }

    /**
     * Same split as getMms: "295x413" gives {"295", "413"}.
     */
    public static String[] getPxs(String sizeText){
        return sizeText.split("x");
    }

    public Integer[] getBackgroundList() {
        return backgroundList;
    }

    public int getCaseIcon() {
        return caseIcon;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileSize() {
        return fileSize;
    }

    public String getFileSuffix() {
        return fileSuffix;
    }

    public String getHint() {
        return hint;
    }

    public float getImageHeight() {
        return imageHeight;
    }

    public float getImageWidth() {
        return imageWidth;
    }

    public String getPixel() {
        return pixel;
    }

    public float getProportion() {
        return proportion;
    }

    public String getSizeText() {
        return sizeText;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public int getZyzBgIcon() {
        return zyzBgIcon;
    }

    public int getZyzBgPic() {
        return zyzBgPic;
    }

    public boolean isManyPeople() {
        return isManyPeople;
    }

    public boolean isProfessional() {
        return isProfessional;
    }

    public void setBackgroundList(Integer[] backgroundList) {
        this.backgroundList = backgroundList;
    }

    public void setCaseIcon(int caseIcon) {
        this.caseIcon = caseIcon;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public void setFileSuffix(String fileSuffix) {
        this.fileSuffix = fileSuffix;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setImageHeight(float imageHeight) {
        this.imageHeight = imageHeight;
    }

    public void setImageWidth(float imageWidth) {
        this.imageWidth = imageWidth;
    }

    public void setManyPeople(boolean manyPeople) {
        isManyPeople = manyPeople;
    }

    public void setPixel(String pixel) {
        this.pixel = pixel;
    }

    public void setProfessional(boolean professional) {
        isProfessional = professional;
    }

    public void setProportion(float proportion) {
        this.proportion = proportion;
    }

    public void setSizeText(String sizeText) {
        this.sizeText = sizeText;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setZyzBgIcon(int zyzBgIcon) {
        this.zyzBgIcon = zyzBgIcon;
    }

    public void setZyzBgPic(int zyzBgPic) {
        this.zyzBgPic = zyzBgPic;
    }

    /**
     * Values 0 to 7 equal the type indices that getList assigns, in the same order as titles.
     */
    public static final int ANIMAL = 0x00000000;//动物
    public static final int PLANT = 0x00000001;//植物
    public static final int DISHS = 0x00000002;//菜肴
    public static final int CAR = 0x00000003;//车辆
    public static final int LANDMARK = 0x00000004;//地标
    public static final int INGREDIENT = 0x00000005;//食材
    public static final int CURRENCY = 0x00000006;//货币
    public static final int LOGO_SEARCH = 0x00000007;//商标搜索
}
