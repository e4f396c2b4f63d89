/*
 * Holds the values of one pet in prefixed fields, with the default no-argument constructor and
 * getter/setter pairs, and nothing is checked or derived. It is a flat Serializable class with no
 * status wrapper and no nesting.
 */
package com.beltetor.petelves.android.ui.entity;

import java.io.Serializable;

/**
 * One pet being entered on the member screen. A new pet has id 0 and no picture.
 */
public class PetInformation implements Serializable {

    private int p_id;
    /**
     * Starts as a non-null string, so getP_pic can be used without a null check until setP_pic
     * receives null; PetInfoBean.pic has no such start value.
     */
    private String p_pic = "";
    private String p_name;
    /**
     * The default 0 matches the first value in the note, so an unset gender reads the same as one
     * set to 0.
     */
    private int p_gender;//0 母 1 公
    private String p_birthday;
    /**
     * An int, not the boolean used by PetInfoBean.is_remain; any value other than 1 falls outside
     * the note.
     */
    private int p_birthdayRemind;//1 提醒
    private String p_species;//猫 狗 其它
    private String p_varieties;
    private String p_coatColor;
    /**
     * Uses the same int type as PetInfoBean.is_sterilization, so a value can be copied across
     * without conversion.
     */
    private int p_handSterilization;//1 已绝育
    private String p_remarks;

    public int getP_id() {
        return p_id;
    }

    public void setP_id(int p_id) {
        this.p_id = p_id;
    }

    public String getP_pic() {
        return p_pic;
    }

    public void setP_pic(String p_pic) {
        this.p_pic = p_pic;
    }

    public String getP_name() {
        return p_name;
    }

    public void setP_name(String p_name) {
        this.p_name = p_name;
    }

    public int getP_gender() {
        return p_gender;
    }

    public void setP_gender(int p_gender) {
        this.p_gender = p_gender;
    }

    public String getP_birthday() {
        return p_birthday;
    }

    public void setP_birthday(String p_birthday) {
        this.p_birthday = p_birthday;
    }

    public int getP_birthdayRemind() {
        return p_birthdayRemind;
    }

    public void setP_birthdayRemind(int p_birthdayRemind) {
        this.p_birthdayRemind = p_birthdayRemind;
    }

    public String getP_species() {
        return p_species;
    }

    public void setP_species(String p_species) {
        this.p_species = p_species;
    }

    public String getP_varieties() {
        return p_varieties;
    }

    public void setP_varieties(String p_varieties) {
        this.p_varieties = p_varieties;
    }

    public String getP_coatColor() {
        return p_coatColor;
    }

    public void setP_coatColor(String p_coatColor) {
        this.p_coatColor = p_coatColor;
    }

    public int getP_handSterilization() {
        return p_handSterilization;
    }

    public void setP_handSterilization(int p_handSterilization) {
        this.p_handSterilization = p_handSterilization;
    }

    public String getP_remarks() {
        return p_remarks;
    }

    public void setP_remarks(String p_remarks) {
        this.p_remarks = p_remarks;
    }
}
