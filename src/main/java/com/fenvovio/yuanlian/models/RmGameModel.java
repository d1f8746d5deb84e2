/*
 * Describes a game: id, name, image, example image, level text and a numeric Type. The check flag
 * is the one field with a setter, so a picker can toggle it.
 */
package com.fenvovio.yuanlian.models;

import java.io.Serializable;

/**
 * A game of Game/GetList. check marks the choice in game pickers.
 */
public class RmGameModel implements Serializable {
    private int Id;
    private String Name;
    private String Img;
    private String ExampleImg;
    private String GameLevel;
    private int Type;
    /**
     * Starts false after parsing unless the answer has a key named check, because Gson sets fields
     * by name.
     */
    private boolean check;

    public int getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public String getImg() {
        return Img;
    }

    public String getExampleImg() {
        return ExampleImg;
    }

    public String getGameLevel() {
        return GameLevel;
    }

    public int getType() {
        return Type;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
