/*
 * On/off preference whose checked state starts as null, a third state besides true and false.
 */
package com.rentevan.datatypes.settings;

public class AddonSwitchPreference extends AddonPreference
{
	private Boolean checked;
	
	public AddonSwitchPreference(String key)
	{
		super(key);		
		checked = null;
	}
	
	public Boolean isChecked()
	{
		return checked;
	}
	
	public void setChecked(Boolean c)
	{
		checked = c;
	}
}
