/*
 * Holds one booking or driver record as plain fields with getter and setter pairs, so the whole
 * record can be passed around or stored through Java serialization. Every setter assigns its
 * argument as given, with no check, conversion or copy. Null and empty strings therefore pass
 * straight through, and each getter returns the last value set, or null (false for the two boolean
 * fields) if none was set. Coordinates, amount and distance are all kept as strings, so callers
 * must parse them before doing arithmetic. No method relies on another, so calls may come in any
 * order.
 */
package com.brirolor.towbeeVendor.Misc;

import java.io.Serializable;

public class DataModel implements Serializable {

    private String tokenID;
    /**
     * Stored as text, so no rounding or range check happens here: setAmount("0") and
     * setAmount("abc") are both kept as given.
     */
    private String amount;


    private String DriverName;
    /**
     * Boolean forms of the truck and flatbed options. They are separate from the string fields
     * availableTruck1 and flatbed1, so setting one form never changes the other.
     */
    private boolean availableTruck;
    private boolean flatbed;


    private String DriverPassword;

    private String userAddress;
    private String driverAddress;
    private String driverPicture;
    private String driverContact;
    /**
     * String counterparts written by setavailableTruck and setflatbed, and read back by
     * getavailableTruck and getFlatbed.
     */
    private String availableTruck1;
    private String flatbed1;


    /**
     * Each roadside service option is held as its own string. The class gives no meaning to
     * particular values.
     */
    private String winchrecovery;
    private String flattyre;
    private String lockeddoor;
    private String deadbattery;
    private String outoffuel;




    private String vehiclemake;
    private String vehiclemodel;
    private String vehiclenumber;
    private String vehicletype;

    /**
     * dlat and dlon hold the drop point, written by setDropLat and setDropLon. plat and plon below
     * hold the pickup point, written by setPickupLat and setPickupLon.
     */
    private String dlat;
    private String dlon;

    private String plat;
    private String plon;

    private String distance;
    private String customerID;
    private String driverID;


    private String choosenvehicle;

    /**
     * CurrentLng is written by setCurrentLon and read by getCurrentLong, so the accessor names do
     * not match the field name.
     */
    private String CurrentLat;
    private String CurrentLng;
    private String services;

    public String getAmount() {
        return amount;
    }

    public String getTokenID() {
        return tokenID;
    }

    public void setTokenID(String tokenID) {
        this.tokenID = tokenID;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }


    public void setDriverName(String driverName){
        this.DriverName = driverName;
    }

    public String getDriverName(){
        return this.DriverName;
    }

    public String getDriverPassword() {
        return DriverPassword;
    }

    public void setDriverPassword(String driverPassword) {
        DriverPassword = driverPassword;
    }

    /**
     * Returns the boolean availableTruck field, not availableTruck1. It pairs with
     * setavailableTruckboolean and is false until that setter is called.
     */
    public boolean getsetavailableTruckboolean(){
        return this.availableTruck;
    }

    public void setavailableTruckboolean(boolean AvailableTruck){
        this.availableTruck = AvailableTruck;
    }

    public boolean getflatbedboolean(){
        return this.flatbed;
    }

    public void setflatbedboolean(boolean flatbed){
        this.flatbed = flatbed;
    }

    public void setUserAddress(String userAddress){
        this.userAddress = userAddress;
    }

    public String getUserAddress(){
        return this.userAddress;
    }

    public void setDriverAddress(String driverAddress){
        this.driverAddress = driverAddress;
    }

    public String getDriverAddress(){
        return this.driverAddress;
    }

    public void setDriverPicture(String driverPicture){
        this.driverPicture = driverPicture;
    }

    public String getDriverPicture(){
        return this.driverPicture;
    }

    public void setDriverContact(String driverContact){
        this.driverContact = driverContact;
    }

    public String getDriverContact(){
        return this.driverContact;
    }



    /**
     * Writes only the string field availableTruck1. The boolean set by setavailableTruckboolean
     * stays untouched, so the two values can disagree.
     */
    public void setavailableTruck(String availableTruck){
        this.availableTruck1 = availableTruck;
    }

    public String getavailableTruck(){
        return this.availableTruck1;
    }



    public void setDriverID(String driverID){
        this.driverID = driverID;
    }

    public String getDriverID(){
        return this.driverID;
    }

    /**
     * Writes only flatbed1. The boolean flatbed set by setflatbedboolean stays unchanged.
     */
    public void setflatbed(String flatbed){
        this.flatbed1 = flatbed;
    }

    public String getFlatbed(){
        return this.flatbed1;
    }




    /**
     * Stored in plat without parsing. For example, setPickupLat("12.5") makes getPickupLat()
     * return the same string "12.5", not a number.
     */
    public void setPickupLat(String PickupLat){
        this.plat = PickupLat;
    }

    public String getPickupLat(){
        return this.plat;
    }



    public void setPickupLon(String PickupLon){
        this.plon = PickupLon;
    }

    public String getPickupLon(){
        return this.plon;
    }



    public void setDropLat(String DropLat){
        this.dlat = DropLat;
    }

    public String getDropLat(){
        return this.dlat;
    }


    public void setDropLon(String DropLon){
        this.dlon = DropLon;
    }

    public String getDropLon(){
        return this.dlon;
    }




    public void setwinchRecovery(String winchRecovery){
        this.winchrecovery = winchRecovery;
    }

    public String getwinchRecovery(){
        return this.winchrecovery;
    }


    public void setflateTyre(String flateTyre){
        this.flattyre = flateTyre;
    }

    public String getflateTyre(){
        return this.flattyre;
    }



    public void setlockedDoor(String lockedDoor){
        this.lockeddoor = lockedDoor;
    }

    public String getlockedDoor(){
        return this.lockeddoor;
    }



    public void setdeadBattery(String deadBattery){
        this.deadbattery = deadBattery;
    }

    public String getdeadBattery(){
        return this.deadbattery;
    }


    public void setoutOfFuel(String outOfFuel){
        this.outoffuel = outOfFuel;
    }

    public String getoutOfFuel(){
        return this.outoffuel;
    }




    /**
     * Stores into vehiclemake. The model goes separately into vehiclemodel through setmakeModel.
     */
    public void setmakeVehicle(String makeVehicle){
        this.vehiclemake = makeVehicle;
    }

    public String getmakeVehicle(){
        return this.vehiclemake;
    }


    public void setmakeModel(String makeModel){
        this.vehiclemodel = makeModel;
    }

    public String getmakeModel(){
        return this.vehiclemodel;
    }



    /**
     * Stores into vehiclenumber, which getPlateNumber reads back. The getter's capitalisation
     * differs from this setter's.
     */
    public void setplateNumber(String plateNumber){
        this.vehiclenumber = plateNumber;
    }

    public String getPlateNumber(){
        return this.vehiclenumber;
    }


    public void setVehicleType(String vehicleType){
        this.vehicletype = vehicleType;
    }

    public String getVehicleType(){
        return this.vehicletype;
    }


    public void setCustomerID(String customerID){
        this.customerID = customerID;
    }

    public String getCustomerID(){
        return this.customerID;
    }


    /**
     * Services are kept as one string, so any list format is decided by the callers that build and
     * read it.
     */
    public void setServices(String services){
        this.services = services;
    }

    public String getServices(){
        return this.services;
    }


    /**
     * Distance is kept as text with no unit or numeric check. Callers must agree on its format.
     */
    public void setDistance(String distance){
        this.distance = distance;
    }

    public String getDistance(){
        return this.distance;
    }



    public void setCurrentLat(String CurrentLat){
        this.CurrentLat = CurrentLat;
    }

    public String getCurrentLat(){
        return this.CurrentLat;
    }


    public void setCurrentLon(String CurrentLon){
        this.CurrentLng = CurrentLon;
    }

    public String getCurrentLong(){
        return this.CurrentLng;
    }
}
