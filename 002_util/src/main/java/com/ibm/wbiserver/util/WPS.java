package com.ibm.wbiserver.util;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.product.WASProduct;
import com.ibm.websphere.product.xml.component.component;
import com.ibm.ws.bootstrap.WSLauncher;
import com.ibm.wsspi.profile.WSProfile;
import com.ibm.wsspi.profile.WSProfileException;
import com.ibm.wsspi.profile.WSProfileTemplate;
import com.ibm.wsspi.profile.registry.Profile;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

/**
 * @ibm-not-published
 */
public class WPS
{
  public static final String COPYRIGHT =
                "Copyright IBM Corporation 2005, 2007.";

   /**
    * Static initializers run in textual order, so tc is registered before the static block below
    * uses it for tracing.
    */
   static TraceComponent tc = Tr.register(WPS.class, "WPS", null);

   //info indicating if running in the context of WPS
   private static boolean enabled = false;
   // null until set through setCOREEnabled
   private static Boolean enabledCORE = null;

   //info indicating if running in the context of ESBSERVER
   // default to false
   private static boolean enabledESB = false;

   // null until set through setBPCEnabled
   private static Boolean enabledBPC = null;

   //info indicating if running in the context of WPS
   // default to false
   private static boolean enabledWPS = false;
   private static boolean isWPSInit = false;
   private static boolean isESBInit = false;
   private static boolean lightAugment = false;
   private static boolean WPSClient = false;
   private static boolean server_wbi_xml = false;

   private static String checkComponent[] = {"soacore.rt.bundle",
                                             "sibx.rt.bundle",
                                             "workflow.rt.bundle",
                                             "wps.rt.bundle",
                                             "wbicmn.rt.bundle",
                                             "bspace.admin",
                                             "atlas.rest.common"};
   /**
    * This must have the same length and order as checkComponent. Index i names the component in
    * the FE string and is the key in buildProperty.
    */
   private static String displayComponent[] = {"SOACORE",
                                               "SIBXSRVR",
                                               "BPCSRVR",
                                               "WBISRVR",
                                               "COMMON2",
                                               "BSEAR",
                                               "ATLAS"
                                               };

   /**
    * Display values for augments in the FE string, indexed like checkComponent.
    * "na" means no augment is shown for that component.
    */
   private static String displayAugment[] = {"unset",  // soacore
                                             "unset",  // sibx
                                             "unset",  // bpc
                                             "unset",  // wbi
                                             "na", // common
                                             "na", // bspace
                                             "na" // atlas
                                             };

   private static Properties buildProperty = null;

   private static String feString = null;

   private static boolean printFEString = false;

   /**
    * Are we running inside WPS
    * @return true if wps.augment exists
    */
   public static boolean isEnabled()
   {
      // Until setCOREEnabled is called, the answer comes only from the wps.augment file check in
      // the static initializer. After that it depends only on setBPCEnabled, and is false while
      // BPC is still unset.
      if (enabledCORE == null)
         return enabled;

      if(enabledBPC == null)
      {
    	   return false;
      }
      else
    	  return enabledBPC.booleanValue(); // return based on what's been set through setBPCEnabled
   }

   /**
    * Indicates that light weight augmentation is active
    * @return true if light.augment exists
    */
   public static boolean isLightAugmentation()
   {
      return lightAugment;
   }
   
   /**
    * Method currentProfile
    *
    * @return Profile
    *            or null                     if no profile whose path matches
    *                                 user.install.root is found.
    */
   private static Profile currentProfile ()
   {
      if(tc.isDebugEnabled())
         Tr.entry(tc, "currentProfile()");

     String installPath = System.getProperty("user.install.root");
     
     if(installPath == null)
     {
    	 Tr.warning(tc, "currentProfile() -- user.install.root == null");
    	 
    	 return null;
     }
     
     List list = null;

      try
      {
         list = WSProfile.listProfileNames();
      }
      catch (WSProfileException pe)
      {
    	  Tr.warning(tc, "currentProfile() -- WSProfile.listAllProfileNames failed", pe);
    	  pe.printStackTrace();
         return null;
      }

      // The first profile whose canonical path equals user.install.root is returned. With no
      // match, null is returned after a warning.
      if (!list.isEmpty())
      {
         /*
          * list all profileNames. The profile whose canonical path matches
          * user.install.root is returned.
          */
         Iterator it = list.iterator();

         while (it.hasNext ())
         {
            String pfName = (String) it.next();
            Profile p = null;
            try
            {
               p = WSProfile.getProfile(pfName);
            }
            catch (WSProfileException pe)
            {
        	    // A profile that cannot be loaded is skipped, and the search goes on with the next
        	    // name.
        	    Tr.warning(tc, "currentProfile() -- WSProfile.listAllProfileNames failed", pe);
               pe.printStackTrace();

               continue;
            }

            try
            {
               // Both sides are made canonical so that links or relative segments do not cause a
               // mismatch. An IOException on one profile only skips that profile.
               File path = p.getPath().getCanonicalFile();

               if(path.compareTo(new File(installPath).getCanonicalFile()) != 0)
                  continue;

               if(tc.isDebugEnabled())
                  Tr.exit(tc, "currentProfile()");
               
               return p;
            }
            catch (IOException io)
            {
               Tr.warning(tc, "currentProfile() -- Canonical path : " + installPath + " failed.");
               io.printStackTrace();
            }

         }
      }

      Tr.warning(tc, "currentProfile() -- profile root : " + installPath + " not found.");
      return null;
   }
   
   private static synchronized boolean checkForProfile(String whichProfile)
   {
      Profile profile = null;
      try
      {
         profile = currentProfile ();
      }
      catch (Throwable th)
      {
         Tr.warning(tc, "checkForProfile("+whichProfile+") failed ", th);
      }

      // A missing profile or any failure finding one counts as not augmented.
      if(profile == null)
      {
         Tr.warning(tc, "isWPSAugment() failed, see previous");
         return false;
      }

      try
      {

         List augments = profile.getAugmentors ();

         if (augments.isEmpty())
         { // no augments
            return false;
         }

         //for each augment
         Iterator it = augments.iterator ();
         while (it.hasNext ())
         {
            // augment path name
            WSProfileTemplate pt = (WSProfileTemplate) it.next ();
            String augment = pt.getProfileTemplatePath().toString();

            if(tc.isDebugEnabled())
            {
               Tr.debug(tc, "checkForProfile("+whichProfile+") : Profile : " + profile.getName() + ", augment: " + augment);
            }
				// Matching is by suffix of the template path, e.g. ".wbiserver" or ".esbserver".
				// The first augment that matches wins.
				if (augment.endsWith(whichProfile))
            {
               if(tc.isDebugEnabled())
               {
                  Tr.debug(tc, "checkForProfile("+whichProfile+") : Profile : " + profile.getName() + ", augment: " + augment + " -- "+whichProfile+" augmentation");
               }

               return true;
            }
         }

      }
      catch (Throwable th)
      {
         Tr.warning(tc, "isESBAugment() failed", th);
         return false;
      }
      
      return false;
   }

   /**
    * Check if profile contains augments and if those augments are WPS.
    *
    * @return true if profile contains augments and if those augments are WPS.
    */
   private static synchronized boolean isWPSAugment()
   {
      if(tc.isDebugEnabled())
         Tr.debug(tc, "isWPSAugment()");

      // only do this once
      // if you come in multiple times with this info already known,
      // we don't need to look up again
      // but, we should return forever based on the first check of this.
      if(isWPSInit)
      {
         if(tc.isDebugEnabled())
            Tr.debug(tc, "isWPSAugment(), return : " + enabledWPS);

         return enabledWPS;
      }

      isWPSInit = true;

      enabledWPS = checkForProfile(".wbiserver");
      
      if(tc.isDebugEnabled())
         Tr.debug(tc, "isWPSAugment(), return : " + enabledWPS);

      return enabledWPS;
   }

   /**
    * Check if profile contains augments and if those augments are ESB.
    *
    * @return true if profile contains augments and if those augments are ESB.
    */
   private static synchronized boolean isESBAugment ()
   {
      
      if(tc.isDebugEnabled())
         Tr.debug(tc, "isESBAugment()");

      // only do this once
      // if you come in multiple times with this info already known,
      // we don't need to look up again
      // but, we should return forever based on the first check of this.
      if(isESBInit)
      {
         if(tc.isDebugEnabled())
            Tr.debug(tc, "isESBAugment(), return : " + enabledESB);

         return enabledESB;
      }

      isESBInit = true;

      enabledESB = checkForProfile(".esbserver");
     
      if(tc.isDebugEnabled())
         Tr.debug(tc, "isESBAugment(), return : " + enabledESB);

      return enabledESB;
   }
   
   /**
    * Checks if CORE processing is enabled
    * @return true if CORE processing is enabled
    */
   public static boolean isEnabledCORE()
   {
	  try
	  {
		  // Runs once, on the first call after setCOREEnabled(true). The flag is set before the
		  // work, so a failure here is never retried. isEnabledESB and isEnabledWBI are called
		  // first so that displayAugment[1] and [3] hold real values before getFELevel builds and
		  // caches the FE string.
		  if (enabledCORE != null && enabledCORE && !printFEString) {
  			   printFEString=true;
  			   isEnabledESB();
  			   isEnabledWBI();
  			Tr.info(tc, getFELevel());
		  }
	  }
    catch(Throwable th)
    {
    // FAIL, the FE String won't display but that's allowed. 
    }
	
      if(tc.isDebugEnabled())
         Tr.debug(tc, "isEnabledCORE()");

      if(enabledCORE != null)
      {
         if(tc.isDebugEnabled())
            Tr.debug(tc, "isEnabledCORE(), return : " + enabledCORE.booleanValue());

         return enabledCORE.booleanValue();
      }

      return isEnabled();
   }

   /**
    * Check if the server has the WPS ESB augment
    * @return true if the profile has the ESB augment
    */
   public static boolean isEnabledESB()
   {
      if(tc.isDebugEnabled())
         Tr.debug(tc, "isEnabledESB()");

      boolean returnBoolean = isESBAugment();
      // Records the ESB result for the FE string augment display.
      displayAugment[1] = new Boolean(returnBoolean).toString();
      return returnBoolean;
   }

   /**
    * Checks if the BPC processing is enabled, as set through setBPCEnabled
    * @return true if BPC processing is enabled
    */
   public static boolean isEnabledBPC()
   {
	    if(tc.isDebugEnabled())
	        Tr.debug(tc, "isEnabledBPC()");

	     if(enabledBPC != null)
	     {
	        if(tc.isDebugEnabled())
	           Tr.debug(tc, "isEnabledBPC(), return : " + enabledBPC.booleanValue());

	        return enabledBPC.booleanValue();
	     }

	     return isEnabled();
   }
   
   /**
    * Check also against server_wbi.xml to confirm server is currently running
    * under WPS and not augmented-WAS
    * @return true if the WPS augment exists and server_wbi.xml was observed
    */
   public static boolean isEnabledWBI()
   {
	   if(tc.isDebugEnabled())
			Tr.debug(tc, "isEnabledWPS()");

	   boolean isWPSAug = isWPSAugment();
	   
	   Tr.debug(tc, "isEnabledWBI() = " + isWPSAug + ", server_wbi_xml = " + server_wbi_xml);
	      	   
	   if (isWPSAug && server_wbi_xml )
	   { 
		   // Both the WPS augment and setWBIEnabled(true) are required. Either one alone gives
		   // false.
		   displayAugment[3] = "true";
		   return true;
	   }
	      	   
      displayAugment[3] = "false";
	   return false;
	  
   }
   
   /** Sets whether CORE processing is enabled. */
   public static void setCOREEnabled(boolean isSet)
   {
	   if(tc.isDebugEnabled()) 
			  Tr.debug(tc, "setCOREEnabled("+isSet+")");
	   enabledCORE = new Boolean(isSet);
	   displayAugment[0] = enabledCORE.toString();
   }
   
   /** Only traces the value; ESB state is determined from the profile augments. */
   public static void setESBEnabled(boolean isSet)
   {
	   if(tc.isDebugEnabled()) 
			  Tr.debug(tc, "setESBEnabled("+isSet+")");
   }
   
   /** Sets whether BPC processing is enabled. */
   public static void setBPCEnabled(boolean isSet)
   {
	   if(tc.isDebugEnabled()) 
			  Tr.debug(tc, "setBPCEnabled("+isSet+")");
	   enabledBPC = new Boolean(isSet);
	   displayAugment[2] = enabledBPC.toString();
   }
   
   /** Records whether the server.wbi.xml file was observed. */
   public static void setWBIEnabled(boolean isSet)
   {
	   if(tc.isDebugEnabled()) 
			  Tr.debug(tc, "setWBIEnabled("+isSet+")");
	   server_wbi_xml = isSet;
   }

   /**
    * Is this WPS client
    * @return true if this is a WPS client install
    */
    public static boolean isWPSClient()
    {
    	return WPSClient;
    }
   
  public static Properties getFELevelProperties()
  {
	  // getFELevel fills buildProperty as a side effect. If it fails before the component loop,
	  // this still returns null.
	  if (buildProperty == null)
	  {
		  getFELevel();
	  }
	  return buildProperty;
  }
  
   	/**
   	 * Slow method of getting the FE string. Used only in case of failures
   	 * due to component FE being renamed or un-detectable.
   	 * @param versionInfo - version directory
   	 * @return - the FE string, or null on failure
   	 */
   	private static String getFELevel_SLOW(String versionInfo)
   	{
   		// used if component stuff is playing with us
   		try
   		{
   			WASProduct wp = new WASProduct(versionInfo);
   			component c = null;
   			// This replaces whatever the fast path left in buildProperty.
   			buildProperty=new Properties();	
   			
   			for ( int i = 0; i < checkComponent.length; i++ )
   			  {
   				  c = wp.getComponentByName(checkComponent[i]);
   				  if ( c != null )
   				  {
   					  String buildInfo = c.getBuildVersion();
   					  if(buildInfo.indexOf(displayComponent[i]) == -1){
   						  buildProperty.setProperty(displayComponent[i], buildInfo);
   						  buildInfo = displayComponent[i] + " ["+buildInfo+"]";
   					  } else {
   						  String buildNum = buildInfo.substring(buildInfo.indexOf("[")+1, buildInfo.indexOf("]"));
   						  buildProperty.setProperty(displayComponent[i], buildNum);
   					  }
   					  // This path is reached only while feString is still null, so the first
   					  // component found starts the string.
   					  if(feString == null)
   					  {
   						  feString = buildInfo;
   					  }
   					  else
   					  {
   						  feString = feString + ", " + buildInfo;
   					  }
   				  }
   			  }
   				 return feString;
   		}
   		catch(Throwable th)
   		{
   			th.printStackTrace();
   		}
   		return null;
   	}
    
   /**
    * Return the FE level for this server, reading each component.component
    * file in versionInfo that maps to a component in the checkComponent array.
    * Falls back to the WASProduct toolbox if no component file can be read.
    * @return the FE string, or null on failure
    */
   static synchronized String getFELevel()
   {
	   FileInputStream fip = null;
	   String buildVersion = "build-version";
	   char quoteChar = '"';
	   String versionInfo = null;
	   File f = null;
	   byte[] buffer = null;
	   int len = 0;
	   int buildVersionIndex = 0;
	   int firstQuote = 0;
	   int secondQuote = 0;
	   String bufferString = null;
	   String buildInfo = null;
	   String buildNum = null;
	   String unknownLevel = "UNKNOWN LEVEL";
	   int failedCount = 0;
	   try
	   {
		   // The first successful result is cached for the life of the JVM. Augment values set
		   // after that never reach the FE string.
		   if(feString != null)
			   return feString;
		   
		   versionInfo = System.getProperty("was.version.dir");
		   if ( versionInfo == null )
		   {
			   // This writes the JVM-wide system property, so later readers of was.version.dir see
			   // the same derived directory.
			   System.setProperty("was.version.dir", System.getProperty("was.install.root")+"/properties/version");
			   versionInfo = System.getProperty("was.version.dir");
		   }
	   } catch (Throwable th)
	   {
		   th.printStackTrace();		   
		   return null;
	   }
	   
	   buildProperty = new Properties();
	   
	   for ( int i = 0; i < checkComponent.length; i++ )
	   {
		   try
		   {
			   // versionInfo is VERSION_ROOT
			  f = new File(versionInfo+File.separator+checkComponent[i]+".component");
			  try
			  {
				  fip = new FileInputStream(f);
			  }
			  catch (FileNotFoundException fnf)
			  {
				  failedCount++;
				  continue;
			  }
			  buffer = new byte[1000];
			  len = 0;
			  // Only one read of at most 1000 bytes is made, so build-version and both quotes must
			  // fall inside it or the level becomes UNKNOWN LEVEL.
			  len = fip.read(buffer);
			  bufferString = new String(buffer);
			  
			  buildVersionIndex = bufferString.indexOf(buildVersion);
			  // If build-version is absent, indexOf with -1 searches from the start. The -1 test
			  // below still catches that case.
			  firstQuote = bufferString.indexOf(quoteChar,buildVersionIndex);
			  secondQuote = bufferString.indexOf(quoteChar,firstQuote + 1);
			  if (
					  (firstQuote == -1) ||
					  (secondQuote == -1) ||
					  (buildVersionIndex == -1)
			  )
			  {
				  buildInfo = unknownLevel;
			  }
			  else
			  {
				  buildInfo = bufferString.substring(firstQuote + 1, secondQuote);
			  }

			  // Example: build-version "x1.2" for soacore gives property SOACORE=x1.2 and the
			  // piece "SOACORE [x1.2]". A value that already names the component must hold
			  // "[...]". Otherwise substring throws, and the component counts as failed and is
			  // left out of the string.
			  if(buildInfo.indexOf(displayComponent[i]) == -1){
				  buildProperty.setProperty(displayComponent[i], buildInfo);
				  buildInfo = displayComponent[i] + " ["+buildInfo+"]";
			  } else {
				  buildNum = buildInfo.substring(buildInfo.indexOf("[")+1, buildInfo.indexOf("]"));
				  buildProperty.setProperty(displayComponent[i], buildNum);
			  }

			  if(feString == null)
			  {
				  feString = buildInfo;
			  }
			  else
			  {
				  feString = feString + ", " + buildInfo;
			  }
			  //set the augment info if necessary 
			  if(displayAugment[i] != "na"){
				  feString = feString + " Augment:" + displayAugment[i];
			  }
		  }
		  catch (Throwable th)
		  {
			  failedCount++; // increment each time component fails
		  }
		  finally
		  {
			  try
			  {
				  // Any failure on close is swallowed, including when this iteration never opened
				  // a stream.
				  fip.close();
			  }
			  catch (Throwable th)
			  {
			  }
		  }
	   }
	   // The WASProduct path is used only when no component file produced anything. It adds no
	   // augment info and replaces buildProperty.
	   if ( feString == null && failedCount == checkComponent.length )
	   {
		   // used if component stuff is playing with us
		   return getFELevel_SLOW(versionInfo);
	   }
	   return feString;
   }
   
   /**
    * Looks into the WBI.product file and determines if this server is
    * part of the WPS Client install
    * @param installRoot - place to go looking for components
    */
   private static void zClientCheck(String installRoot)
   {
	   try
	   {
		   if(installRoot != null)
		   {
			   File f = new File(installRoot + File.separator + "properties" + File.separator + "version" + File.separator + "WBI.product" );
			   if ( f.exists() )
	   		   {
				   InputStream is = new BufferedInputStream( new FileInputStream(f) );
				   byte[] buffer = new byte[1000];
				   int bytesRead = 0;
					  
				   StringBuffer sb = new StringBuffer();
				   try
				   {
					   bytesRead = is.read(buffer);
					   // The whole file is read. An IOException keeps what was read so far and
					   // still goes on to the WPSCLIENT check.
					   while (bytesRead != -1)
					   {
						   sb.append(new String(buffer, 0, bytesRead));
						   bytesRead = is.read(buffer);
					   }
				   } catch (IOException ex)
				   {
					   // keep what has been read so far
				   }
				   finally
				   {
					   is.close();
				   }
				   // This is a client install if WBI.product contains WPSCLIENT anywhere. A
				   // missing file or any failure means not a client.
				   if ( sb.toString().indexOf("WPSCLIENT") > -1 )
				   {
					   WPSClient = true;
				   }
				   else
				   {
					   WPSClient = false;
				   }
		   		}
	   			else
	   			{
	   				WPSClient = false;
	   			}
	   	   }
	   }
	   catch (Throwable th)
	   {
		   // if fail, just set the tiny element to FALSE
		   WPSClient = false;
	   }
   }
   
   /**
    * Static initializer
    */
   static
   {
      // look for the augment file in the properties/version directory
      String serverRoot = System.getProperty("server.root");

      String installRoot = System.getProperty("was.install.root");
      
      // check whether this is a client install
      try
      {
    	  // z/OS decides client status from WBI.product. Other platforms use the pak backups
    	  // below.
    	  if(WSLauncher.isZOS())
    	  {
    		  zClientCheck(installRoot);
    	  }
    	  else if(installRoot != null)
		   {
			   File clientPak = new File(installRoot+File.separator+"properties"+File.separator+"version"+File.separator+"nif"+File.separator+"backup"+File.separator+"soacore.pak");
			   File serverPak = new File(installRoot+File.separator+"properties"+File.separator+"version"+File.separator+"nif"+File.separator+"backup"+File.separator+"soacore.wbi.pak");
			   // This is a client only when the soacore.pak backup exists without soacore.wbi.pak.
			   // If either check is false, or was.install.root is unset, it is not a client.
			   if ( clientPak.exists() && !serverPak.exists())
			   {
				   WPSClient = true;
			   }
			   else
			   {
				   WPSClient = false;
			   }
		   }
		   else
		   {
			   WPSClient = false;
		   }
      }      
      catch (Throwable th)
      {
    	  // if fail, just set the tiny element to FALSE
    	  WPSClient = false;
      }

      if (tc.isDebugEnabled())
         Tr.debug(tc, "serverRoot=" + serverRoot);

      // Without server.root, both enabled and lightAugment stay false.
      if (serverRoot != null)
      {
        File augmentFile = new File( serverRoot + File.separator+"properties"+File.separator+"version"+File.separator+"wps.augment");
        
        if(tc.isDebugEnabled())
        {
           Tr.debug(tc, "augment file=" + augmentFile.getAbsolutePath());
        }

        // Only the file's existence matters, not its content.
        enabled = augmentFile.exists ();
        
        File lightAugmentFile = new File( serverRoot + File.separator+"properties"+File.separator+"version"+File.separator+"light.augment");
        if ( tc.isDebugEnabled() )
        {
        	Tr.debug(tc, "augment file=" + lightAugmentFile.getAbsolutePath());
        }
        
        lightAugment = lightAugmentFile.exists();
      }
      if (tc.isDebugEnabled())
         Tr.debug(tc, "WPS isEnabled=" + enabled);
      
   }
}
