(ns fire.utils
  "Holds the vars that the Java shell fire.utils forwards to.")
