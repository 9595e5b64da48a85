/*
 * Holds one legal-aid application as a plain mutable bean. It carries the applicant's identity and
 * contact data, the chosen matter, the three-level case category and the agency, three address
 * groups, an agent block and the main reason. Each getter and setter only reads or assigns its own
 * field, with no checks or conversion. Int ids read 0 and text fields read null until they are
 * set. The fields have package access, so code in the same package can also reach them without the
 * accessors.
 */
package com.alrano.legalaid.model;

import com.alrano.legalaid.common.NotObfuscateInterface;

import java.io.Serializable;

/**
 * 申请实体类
 */
public class ModelAidApply implements Serializable, NotObfuscateInterface {
    /**
     * "uid":"1","token":"资料填写申请人信息步骤提交后返回",
     * "matter_id":"1",
     * "legal_aid_matter":"法律援助事项名称",
     * "typeid":"1",
     * "case_second":"2",
     * "case_third":"3",
     * "case_file_type":"1,2,3",   // 案件相关材料，上传后返回值，逗号分隔
     * "agency_id":"1",            // 律师事务所id
     * "accept_agency":"律师事务所名称",
     * "agency_area_id":"1"
     * "accept_agency_area":"法律援助地点",
     * "name":"张三",
     * "sex":"男",   // 字典：性别
     * "nationality":"中国",
     * "nation":"汉族",
     * "id_number":"",
     * "other_number":"",
     * "health_status":"",    // 字典：健康状态
     * "education_level":"",  // 字典：教育水平
     * "link_phone":"",
     * "workplace":"",
     * "job":"",
     * "huji_province":"省份id",  // 省市区联动，分别入参省市区
     * "huji_city":"城市id",
     * "huji_district":"区县id",
     * "huji_address":"户籍详细地址",  // 省市区后还有详细的地址
     * "often_live_province":"省份id",// 同上
     * "often_live_city":"城市id",
     * "often_live_district":"区县id",
     * "often_live_address":"经济地址",   // 同上
     * "book_send_province":"省份id",// 同上
     * "book_send_city":"城市id",
     * "book_send_district":"区县id",
     * "book_send_address":"材料寄送详细地址",   // 同上
     * "zip_code":"",
     * "agent_name":"",
     * "agent_sex":"",
     * "agent_relation":"",
     * "agent_link_phone":"",
     * "agent_address":"",
     * "main_reason":""
     */

    int uid;//":"1",
    /**
     * Read and written as given; this class never checks that token and uid belong together.
     */
    String token;
    /**
     * Id of the matter, whose display name is held in legal_aid_matter; the two stay in step only
     * if a caller sets both.
     */
    int matter_id;// "":"1",
    String legal_aid_matter;// "":"法律援助事项名称",
    /**
     * Top level of a three-level case category that case_second and case_third refine; the sample
     * above uses 1, 2 and 3.
     */
    int typeid;// "":"1",
    int case_second;// "":"2",
    int case_third;// "":"3",
    /**
     * Held as one string rather than a list; the class neither splits nor checks it, so "1,2,3" is
     * stored and returned exactly as given.
     */
    String case_file_type;// "":"1,2,3", // 案件相关材料，上传后返回值，逗号分隔
    /**
     * Pairs with accept_agency, the name of the same agency; as with matter_id, nothing here ties
     * the id to the name.
     */
    int agency_id;// "":"1", // 律师事务所id
    String accept_agency;// "":"律师事务所名称",
    /**
     * Pairs with accept_agency_area in the same way that agency_id pairs with accept_agency.
     */
    int agency_area_id;// "":"1"
    String accept_agency_area;// "":"法律援助地点",
    /**
     * The applicant block runs from here through job, and every field in it is text that reads
     * null until set.
     */
    String name;// "":"张三",
    String sex;// "":"男", // 字典：性别
    String nationality;// "":"中国",
    String nation;// "":"汉族",
    /**
     * Kept as text, so every character entered is preserved; no length or format check is made.
     */
    String id_number;
    String other_number;
    String health_status;// 字典：健康状态
    String education_level;// 字典：教育水平
    /**
     * Text rather than a number, so a leading + or 0 is kept as entered.
     */
    String link_phone;
    String workplace;
    String job;
    /**
     * This is the first of three address groups built the same way, with int ids for province,
     * city and district followed by a free-text detail line; an id that is never set reads 0.
     */
    int huji_province;// "":"省份ID",// 省市区联动，分别入参省市区
    int huji_city;// "":"城市ID",
    int huji_district;// "":"区县ID",
    String huji_address;// "":"户籍详细地址",//省市区后还有详细的地址
    /**
     * Second address group, with the same layout as the huji fields.
     */
    int often_live_province;// "":"省份ID",//同上
    int often_live_city;// "":"城市ID",
    int often_live_district;// "":"区县ID",
    String often_live_address;// "":"经济地址",//同上
    /**
     * Third address group, with the same layout as the two before it.
     */
    int book_send_province;// "":"省份ID",//同上
    int book_send_city;// "":"城市ID",
    int book_send_district;// "":"区县ID",
    String book_send_address;// "":"材料寄送详细地址",//同上
    /**
     * Text, so a leading zero is not lost.
     */
    String zip_code;
    /**
     * The agent block runs from here through agent_address, all text that stays null unless it is
     * set.
     */
    String agent_name;
    String agent_sex;
    String agent_relation;
    String agent_link_phone;
    String agent_address;
    String main_reason;
    /**
     * Not among the sample keys above; like the other int fields it reads 0 until set.
     */
    int eid;// "":1

    /**
     * Returns 0 when no uid has been set, because int fields start at zero.
     */
    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    /**
     * Returns null until setToken is called.
     */
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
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

    public int getTypeid() {
        return typeid;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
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

    public String getCase_file_type() {
        return case_file_type;
    }

    /**
     * Stores the string unchanged; joining ids with bare commas matches the "1,2,3" form in the
     * sample.
     */
    public void setCase_file_type(String case_file_type) {
        this.case_file_type = case_file_type;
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

    /**
     * Stores the value unchanged, with no trimming, so any surrounding spaces are kept.
     */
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

    /**
     * Sets only the province id; city and district keep their old values, so changing the province
     * does not clear them.
     */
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

    /**
     * Like the huji setters, this changes only the province and leaves the city and district ids
     * as they were.
     */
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
     * Returns 0 when eid has never been set.
     */
    public int getEid() {
        return eid;
    }

    public void setEid(int eid) {
        this.eid = eid;
    }
}
