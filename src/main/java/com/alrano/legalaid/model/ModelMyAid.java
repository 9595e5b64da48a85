/*
 * Holds one legal aid application record as a plain serializable bean: applicant, agent, address,
 * case and status values, plus a list of ModelMaterial entries. It has no logic. Every field is
 * read and written through a matching getter and setter pair, and no setter checks, converts or
 * links its value to any other field. Unset int fields read as 0 and unset String and list fields
 * read as null, so callers must treat 0 and null as not provided.
 */
package com.alrano.legalaid.model;

import com.alrano.legalaid.common.NotObfuscateInterface;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape. Adding,
 * removing, renaming or retyping a field makes copies serialized before the change fail to
 * deserialize.
 */
public class ModelMyAid implements Serializable, NotObfuscateInterface {
    /**
     * phone, link_phone and agent_link_phone are three separate Strings, and none is filled from
     * another.
     */
    private String phone;
    /**
     * uid and token have no access modifier, so classes in the same package can read and write
     * them directly without going through setUid or setToken.
     */
    int uid;

    String token;

    /**
     * Returns the stored list reference itself, not a copy, so changes the caller makes to it
     * change this object. Returns null if setMaterial was never called.
     */
    public ArrayList<ModelMaterial> getMaterial() {
        return material;
    }

    /**
     * Keeps the caller's list reference as is. Passing null is accepted and makes getMaterial
     * return null.
     */
    public void setMaterial(ArrayList<ModelMaterial> material) {
        this.material = material;
    }

    /**
     * Declared as ArrayList rather than List, so setMaterial only accepts that type. Serializing
     * this object also serializes the list, which fails unless every element is serializable.
     */
    private ArrayList <ModelMaterial> material;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Returns 0 until setChangestatus is called, which reads the same as an explicit 0.
     */
    public int getChangestatus() {
        return changestatus;
    }

    public void setChangestatus(int changestatus) {
        this.changestatus = changestatus;
    }

    private int changestatus;
    /**
     * id, uid, eid, typeid, matter_id and agency_id are independent int fields. None is derived
     * from another here, and each defaults to 0.
     */
    private int id;
    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        // Any int is accepted, including 0 and negatives.
        this.id = id;
    }

    /**
     * matter_id and legal_aid_matter are stored as separate fields, as are agency_id with
     * accept_agency and agency_area_id with accept_agency_area. A caller that changes one must set
     * its partner too, or the two can disagree.
     */
    private int matter_id;
    private String legal_aid_matter;
    /**
     * case_second and case_third are plain ints with a default of 0, and no range is checked.
     */
    private int case_second;
    private int case_third;
    private int agency_id;
    private String accept_agency;
    private int agency_area_id;
    private String accept_agency_area;
    private String number;
    private String name;
    private String sex;
    private String nationality;
    private String nation;
    /**
     * Identity numbers are held as String, which keeps leading zeros and any letters exactly as
     * set.
     */
    private String id_number;
    private String other_number;
    private String health_status;
    private String education_level;
    private String link_phone;
    private String workplace;
    private String job;
    /**
     * Each of the three address groups (huji_, often_live_, book_send_) has int province, city and
     * district fields plus a free-text address String. The ints default to 0 and are not checked
     * against each other.
     */
    private int huji_province;
    private int huji_city;
    private int huji_district;
    private String huji_address;
    private int often_live_province;
    private int often_live_city;
    private int often_live_district;
    private String often_live_address;
    private int book_send_province;
    private int book_send_city;
    private int book_send_district;
    private String book_send_address;
    /**
     * zip_code is a String, so leading zeros are kept.
     */
    private String zip_code;
    /**
     * The agent_ fields are all nullable Strings with no link to one another, so any of them may
     * be null independently of the rest.
     */
    private String agent_name;
    private String agent_sex;
    private String agent_relation;
    private String agent_link_phone;
    private String agent_address;
    private String main_reason;//案件事实及理由;
    private int eid;
    private String reason;// 选择的反馈原因文字
    private String remark; // 选择的反馈备注
    private int typeid;
    /**
     * The status text and status_id are stored separately. setStatus does not update status_id or
     * the reverse, so callers must set both together.
     */
    private String status;
    private int status_id;
    private String case_reason;
    /**
     * huji_ads, often_live_ads and book_send_ads are Strings kept apart from the numeric address
     * fields above, and nothing in this class builds them from those ids.
     */
    private String huji_ads;
    private String often_live_ads;
    private String book_send_ads;
    private String fish;

    /**
     * add_time is kept as a String with no parsing or format check, so this returns exactly what
     * setAdd_time was given.
     */
    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    private String add_time;
    private String case_file_type;

    public String getOften_live_ads() {
        return often_live_ads;
    }

    public void setOften_live_ads(String often_live_ads) {
        this.often_live_ads = often_live_ads;
    }

    public int getMatter_id() {
        return matter_id;
    }

    public void setMatter_id(int matter_id) {
        this.matter_id = matter_id;
    }

    public String getLegal_aid_matter() {
        return legal_aid_matter;
    }

    public void setLegal_aid_matter(String legal_aid_matter) {
        this.legal_aid_matter = legal_aid_matter;
    }

    public int getCase_second() {
        return case_second;
    }

    public void setCase_second(int case_second) {
        this.case_second = case_second;
    }

    public int getCase_third() {
        return case_third;
    }

    public void setCase_third(int case_third) {
        this.case_third = case_third;
    }

    public int getAgency_id() {
        return agency_id;
    }

    public void setAgency_id(int agency_id) {
        this.agency_id = agency_id;
    }

    public String getAccept_agency() {
        return accept_agency;
    }

    public void setAccept_agency(String accept_agency) {
        this.accept_agency = accept_agency;
    }

    public int getAgency_area_id() {
        return agency_area_id;
    }

    public void setAgency_area_id(int agency_area_id) {
        this.agency_area_id = agency_area_id;
    }

    public String getAccept_agency_area() {
        return accept_agency_area;
    }

    public void setAccept_agency_area(String accept_agency_area) {
        this.accept_agency_area = accept_agency_area;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getId_number() {
        return id_number;
    }

    public void setId_number(String id_number) {
        this.id_number = id_number;
    }

    public String getOther_number() {
        return other_number;
    }

    public void setOther_number(String other_number) {
        this.other_number = other_number;
    }

    public String getHealth_status() {
        return health_status;
    }

    public void setHealth_status(String health_status) {
        this.health_status = health_status;
    }

    public String getEducation_level() {
        return education_level;
    }

    public void setEducation_level(String education_level) {
        this.education_level = education_level;
    }

    public String getLink_phone() {
        return link_phone;
    }

    public void setLink_phone(String link_phone) {
        this.link_phone = link_phone;
    }

    public String getWorkplace() {
        return workplace;
    }

    public void setWorkplace(String workplace) {
        this.workplace = workplace;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public int getHuji_province() {
        return huji_province;
    }

    public void setHuji_province(int huji_province) {
        this.huji_province = huji_province;
    }

    public int getHuji_city() {
        return huji_city;
    }

    public void setHuji_city(int huji_city) {
        this.huji_city = huji_city;
    }

    public int getHuji_district() {
        return huji_district;
    }

    public void setHuji_district(int huji_district) {
        this.huji_district = huji_district;
    }

    public String getHuji_address() {
        return huji_address;
    }

    public void setHuji_address(String huji_address) {
        this.huji_address = huji_address;
    }

    public int getOften_live_province() {
        return often_live_province;
    }

    public void setOften_live_province(int often_live_province) {
        this.often_live_province = often_live_province;
    }

    public int getOften_live_city() {
        return often_live_city;
    }

    public void setOften_live_city(int often_live_city) {
        this.often_live_city = often_live_city;
    }

    public int getOften_live_district() {
        return often_live_district;
    }

    public void setOften_live_district(int often_live_district) {
        this.often_live_district = often_live_district;
    }

    public String getOften_live_address() {
        return often_live_address;
    }

    public void setOften_live_address(String often_live_address) {
        this.often_live_address = often_live_address;
    }

    public int getBook_send_province() {
        return book_send_province;
    }

    public void setBook_send_province(int book_send_province) {
        this.book_send_province = book_send_province;
    }

    public int getBook_send_city() {
        return book_send_city;
    }

    public void setBook_send_city(int book_send_city) {
        this.book_send_city = book_send_city;
    }

    public int getBook_send_district() {
        return book_send_district;
    }

    public void setBook_send_district(int book_send_district) {
        this.book_send_district = book_send_district;
    }

    public String getBook_send_address() {
        return book_send_address;
    }

    public void setBook_send_address(String book_send_address) {
        this.book_send_address = book_send_address;
    }

    public String getZip_code() {
        return zip_code;
    }

    public void setZip_code(String zip_code) {
        this.zip_code = zip_code;
    }

    public String getAgent_name() {
        return agent_name;
    }

    public void setAgent_name(String agent_name) {
        this.agent_name = agent_name;
    }

    public String getAgent_sex() {
        return agent_sex;
    }

    public void setAgent_sex(String agent_sex) {
        this.agent_sex = agent_sex;
    }

    public String getAgent_relation() {
        return agent_relation;
    }

    public void setAgent_relation(String agent_relation) {
        this.agent_relation = agent_relation;
    }

    public String getAgent_link_phone() {
        return agent_link_phone;
    }

    public void setAgent_link_phone(String agent_link_phone) {
        this.agent_link_phone = agent_link_phone;
    }

    public String getAgent_address() {
        return agent_address;
    }

    public void setAgent_address(String agent_address) {
        this.agent_address = agent_address;
    }

    public String getMain_reason() {
        return main_reason;
    }

    public void setMain_reason(String main_reason) {
        this.main_reason = main_reason;
    }

    /**
     * video_record is declared just below its accessors and, like the other Strings, is null until
     * set.
     */
    public String getVideo_record() {
        return video_record;
    }

    public void setVideo_record(String video_record) {
        this.video_record = video_record;
    }

    private String video_record;

    public int getEid() {
        return eid;
    }


    public void setEid(int eid) {
        this.eid = eid;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public int getTypeid() {
        return typeid;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getStatus_id() {
        return status_id;
    }

    public void setStatus_id(int status_id) {
        this.status_id = status_id;
    }

    public String getCase_reason() {
        return case_reason;
    }

    public void setCase_reason(String case_reason) {
        this.case_reason = case_reason;
    }

    public String getHuji_ads() {
        return huji_ads;
    }

    public void setHuji_ads(String huji_ads) {
        this.huji_ads = huji_ads;
    }

    public String getBook_send_ads() {
        return book_send_ads;
    }

    public void setBook_send_ads(String book_send_ads) {
        this.book_send_ads = book_send_ads;
    }

    public String getFish() {
        return fish;
    }

    public void setFish(String fish) {
        this.fish = fish;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * case_file_type is a free String, and no set of allowed values is enforced here.
     */
    public String getCase_file_type() {
        return case_file_type;
    }

    public void setCase_file_type(String case_file_type) {
        this.case_file_type = case_file_type;
    }
}
