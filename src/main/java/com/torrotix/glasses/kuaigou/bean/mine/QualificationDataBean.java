/*
 * Pairs an integer type with a local image File, set through the constructor and changeable
 * afterwards through the setters.
 */
package com.torrotix.glasses.kuaigou.bean.mine;

import java.io.File;

public class QualificationDataBean {
    private int type;
    /**
     * Holds a File reference only, and nothing here reads or checks the file.
     */
    private File materialsPic;

    public int getType() {
        return type;
    }

    public File getMaterialsPic() {
        return materialsPic;
    }

    public QualificationDataBean(int type,File materialsPic){
        this.type=type;
        this.materialsPic=materialsPic;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setMaterialsPic(File materialsPic) {
        this.materialsPic = materialsPic;
    }
}
